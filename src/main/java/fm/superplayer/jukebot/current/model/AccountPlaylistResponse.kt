/*
 * Describes an account playlist by key and name, with its tracks list left null when not given.
 */
package fm.superplayer.jukebot.current.model

import java.util.ArrayList

class AccountPlaylistResponse(
    val key: String,
    val name: String,
    val tracks: ArrayList<Track>? = null
)
