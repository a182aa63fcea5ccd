/*
 * Wraps a list of tracks, which is null when absent.
 */
package fm.superplayer.jukebot.current.model

class TrackListWrapper(val tracks: ArrayList<Track>? = null)
