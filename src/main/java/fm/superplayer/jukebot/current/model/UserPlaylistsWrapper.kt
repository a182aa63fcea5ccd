/*
 * Holds an optional list of account playlist responses, null by default.
 */
package fm.superplayer.jukebot.current.model

class UserPlaylistsWrapper(val playlists: ArrayList<AccountPlaylistResponse>? = null)
