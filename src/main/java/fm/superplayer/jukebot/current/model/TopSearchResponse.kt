/*
 * Groups top search results into playlists, tracks, artists and albums, each with its own
 * relevance, and the constants name these fields.
 */
package fm.superplayer.jukebot.current.model

class TopSearchResponse(
    var playlists: TopGroup<Playlist>? = null,
    var tracks: TopGroup<Track>? = null,
    var artists: TopGroup<Artist>? = null,
    var albums: TopGroup<Album>? = null
) {

    companion object {
        const val ALBUMS = "albums"
        const val ARTISTS = "artists"
        const val PLAYLISTS = "playlists"
        const val TRACKS = "tracks"
    }
}
