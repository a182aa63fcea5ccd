/*
 * Wraps a PlaylistTrackInputData under a single data field.
 */
package fm.superplayer.jukebot.current.model

class PlaylistTrackInput(val data: PlaylistTrackInputData)
