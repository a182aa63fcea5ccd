/*
 * Carries a playlist's id, name and Float rating as a plain event value.
 */
package fm.superplayer.jukebot.old.communication.rating.event

class RatePlaylistMeasurementEvent(val playlistId: String, val playlistName: String, val rating: Float)
