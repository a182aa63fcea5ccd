/*
 * Holds an optional list of account playlist responses, null by default.
 */
package fm.superplayer.jukebot.current.model

class UserPlaylistResponse(val playlists: ArrayList<AccountPlaylistResponse>? = null)
