/*
 * Carries a playlist name and an optional key, which defaults to null when left out.
 */
package fm.superplayer.jukebot.current.model

class AccountPlaylistInputData(
    val name: String,
    val key: String? = null
)
