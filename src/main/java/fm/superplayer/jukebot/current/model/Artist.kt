/*
 * Describes an artist as a GroupPlayable and adds an optional latest album, albums, related
 * artists and playlists; all properties are nullable and mutable.
 */
package fm.superplayer.jukebot.current.model

class Artist(
    override var key: String? = null,
    override var name: String? = null,
    override var artwork: String? = null,
    override var tracks: ArrayList<Track>? = null,
    var latestAlbum: Album? = null,
    var albums: ArrayList<Album>? = null,
    var relatedArtists: ArrayList<Artist>? = null,
    var playlists: ArrayList<Playlist>? = null
)  : GroupPlayable {

    /**
     * Constants whose values equal the names of the four artist-only properties.
     */
    companion object {
        const val LATEST_ALBUM = "latestAlbum"
        const val ALBUMS = "albums"
        const val RELATED_ARTISTS = "relatedArtists"
        const val PLAYLISTS = "playlists"
    }
}
