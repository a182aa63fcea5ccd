/*
 * Pairs a track list with an optional size that defaults to null.
 */
package fm.superplayer.jukebot.old.api.model

class DownloadReponse(val tracks: List<Track>, val size: Long? = null)
