/*
 * Exposes a mutable, nullable Playlist list for types that hold playlists.
 */
package fm.superplayer.jukebot.current.model

interface PlaylistsGroup {
    var playlists: ArrayList<Playlist>?
}
