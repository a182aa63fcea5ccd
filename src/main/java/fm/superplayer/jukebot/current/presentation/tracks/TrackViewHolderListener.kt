/*
 * Callback through which a track row reports a removed track.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import fm.superplayer.jukebot.current.model.Track

interface TrackViewHolderListener {

    fun onTrackRemoved(track: Track)

}
