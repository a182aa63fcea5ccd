/*
 * Holds one mutable, nullable token string, which stays null until it is assigned.
 */
package fm.superplayer.jukebot.current.model

class Session(
        var token: String? = null
)
