/*
 * Holds a nullable list of SearchTopPlaylist under a playlists field.
 */
package fm.superplayer.jukebot.current.model

class PlaylistNewListWrapper(val playlists: ArrayList<SearchTopPlaylist>? = null)
