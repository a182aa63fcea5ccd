/*
 * Holds one flag for the user playlist module, which is off unless set.
 */
package fm.superplayer.jukebot.current.model

class UserPlaylistModule(
    val enabled: Boolean = false
)
