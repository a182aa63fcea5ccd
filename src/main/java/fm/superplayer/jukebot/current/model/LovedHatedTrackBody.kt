/*
 * Mutable body holding a track token and a playlist id, both nullable and null by default.
 */
package fm.superplayer.jukebot.current.model

class LovedHatedTrackBody internal constructor (var trackToken: String? = null, var playlistId: String? = null)
