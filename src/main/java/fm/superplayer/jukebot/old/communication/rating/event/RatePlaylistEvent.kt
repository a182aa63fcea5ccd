/*
 * Carries a playlist's id and name as a plain event value.
 */
package fm.superplayer.jukebot.old.communication.rating.event

class RatePlaylistEvent(val playlistId: String, val playlistName: String)
