/*
 * Describes a suggested playlist play in the cancel flow, with one fixed event name and the
 * playlist id and name as Bundle parameters.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import android.os.Bundle

class PlaySuggestedPlaylistCancelFlowEvent(private val playlistId: String?, private val playlistName: String?) {
    val bundle: Bundle
        get() {
            // Built afresh on every read, using the same keys as the premium playlist event.
            val bundle = Bundle()
            try {
                bundle.putString("Playlist Id", playlistId)
                bundle.putString("Playlist Name", playlistName)
            } catch (ignored: Exception) {
            }
            return bundle
        }

    val eventName: String
        get() = "Suggested Playlist Play"

}
