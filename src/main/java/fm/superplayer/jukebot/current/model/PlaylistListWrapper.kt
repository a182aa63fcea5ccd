/*
 * Holds a nullable list of Playlist under a playlists field.
 */
package fm.superplayer.jukebot.current.model

class PlaylistListWrapper(val playlists: ArrayList<Playlist>? = null)
