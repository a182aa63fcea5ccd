/*
 * Groups top search results by kind, including a playlist section, and names each field's key in
 * the companion.
 */
package fm.superplayer.jukebot.current.model

class TopNewSearchResponse(
    var playlistSection: PlaylistSectionTopGroup? = null,
    var playlists: TopGroup<Playlist>? = null,
    var tracks: TopGroup<Track>? = null,
    var artists: TopGroup<Artist>? = null,
    var albums: TopGroup<Album>? = null
) {

    companion object {
        const val ALBUMS = "albums"
        const val ARTISTS = "artists"
        const val PLAYLISTS = "playlists"
        /**
         * Key for playlistSection, the one field that TopSearchResponse lacks.
         */
        const val PLAYLISTS_SECTION = "playlistSection"
        const val TRACKS = "tracks"
    }
}
