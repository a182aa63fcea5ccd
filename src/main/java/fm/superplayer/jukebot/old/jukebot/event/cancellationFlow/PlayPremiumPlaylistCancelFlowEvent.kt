/*
 * Describes a premium playlist play within the cancel flow. The type picks the event name, and the
 * playlist id and name go into a Bundle of parameters.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import android.os.Bundle

import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager

class PlayPremiumPlaylistCancelFlowEvent(private val playlistId: String?, private val playlistName: String?, private val type: CancelFlowManager.Type) {
    /**
     * Any type other than LOW_USAGE or NO_ADVANTAGE yields the other-reason name.
     */
    val eventName: String
        get() = if (type === CancelFlowManager.Type.LOW_USAGE) {
            "Low Usage Premium Playlist Play"
        } else if (type === CancelFlowManager.Type.NO_ADVANTAGE) {
            "No Advantage Premium Playlist Play"
        } else {
            "No Advantage Premium Other Reason Play"
        }

    val bundle: Bundle
        get() {
            // A new Bundle is built on each read, so callers never share one, and a null id or
            // name is stored as a null value.
            val bundle = Bundle()
            try {
                bundle.putString("Playlist Id", playlistId)
                bundle.putString("Playlist Name", playlistName)
            } catch (ignored: Exception) {
            }
            return bundle
        }
}
