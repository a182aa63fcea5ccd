/*
 * Holds a Facebook id, email, token and name, all four required.
 */
package fm.superplayer.jukebot.current.model

class FacebookInfo (
        val id: String,
        val email: String,
        val token: String,
        val name: String)
