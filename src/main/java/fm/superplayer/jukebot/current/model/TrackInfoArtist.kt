/*
 * Names one artist in a track's details by key and name.
 */
package fm.superplayer.jukebot.current.model

class TrackInfoArtist(
    val key: String,
    val name: String
)
