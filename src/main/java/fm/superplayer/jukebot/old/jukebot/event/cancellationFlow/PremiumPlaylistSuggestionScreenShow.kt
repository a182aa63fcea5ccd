/*
 * Names the premium playlist suggestion view event according to the cancel-flow type.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager

class PremiumPlaylistSuggestionScreenShow(private val type: CancelFlowManager.Type) {
    /**
     * Only LOW_USAGE gets its own name, and NO_ADVANTAGE and every other type share the
     * other-reason name.
     */
    val eventName: String
        get() = if (type === CancelFlowManager.Type.LOW_USAGE) {
            "Low Usage Premium Playlist View"
        } else {
            "Other Reason Premium Playlist View"
        }
}
