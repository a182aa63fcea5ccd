/*
 * Wraps a possibly null Account in a single account field.
 */
package fm.superplayer.jukebot.current.model

class AccountWrapper(
    val account: Account? = null
)
