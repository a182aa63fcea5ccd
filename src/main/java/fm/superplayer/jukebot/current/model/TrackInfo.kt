/*
 * Holds a track's details as read-only values. Type, key and duration must always be given, and
 * the other fields may be null.
 */
package fm.superplayer.jukebot.current.model

class TrackInfo(
    val type: String,
    val key: String,
    val name: String?,
    val artist: String?,
    val album: String?,
    val art: String?,
    val thumb: String?,
    val duration: Double,
    val authors: List<String>?,
    val label: String?,
    val year: Int?,
    val artists: List<TrackInfoArtist>?
)
