/*
 * Describes an album as a GroupPlayable and adds an optional artist, release date and related
 * albums; every property is nullable and mutable.
 */
package fm.superplayer.jukebot.current.model

import java.util.Date

class Album(
    override var key: String? = null,
    override var name: String? = null,
    override var artwork: String? = null,
    override var tracks: ArrayList<Track>? = null,
    var artist: Artist? = null,
    var release: Date? = null,
    var relatedAlbums: ArrayList<Album>? = null
)  : GroupPlayable {

    /**
     * Constants whose values equal the names of the album-only properties.
     */
    companion object {
        const val ARTIST = "artist"
        const val RELEASE = "release"
        const val RELATED_ALBUMS = "relatedAlbums"
    }
}
