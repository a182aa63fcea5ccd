/*
 * Pairs a playlist key with a track key, and neither may be null.
 */
package fm.superplayer.jukebot.current.model

class PlaylistTrackInputData(val playlistKey: String, val trackKey: String)
