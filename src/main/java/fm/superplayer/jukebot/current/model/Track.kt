/*
 * Describes a playable track with its artwork, artists, album, timing and the user's love or hate
 * mark. Only key, name and artwork have no default and must be passed in.
 */
package fm.superplayer.jukebot.current.model

class Track(
    override var key: String?,
    override var name: String?,
    override var artwork: String?,
    var thumb: String? = null,
    var length: String? = null,
    var artists: ArrayList<Artist>? = null,
    var album: Album? = null,
    var duration: Int? = null,
    var media: String? = null,
    var version: String? = null,
    var source: Playable? = null,
    var userAction: TrackUserAction? = null
) : Playable {

    companion object {
        const val ALBUM = "album"
        const val ARTISTS = "artists"
    }
}
