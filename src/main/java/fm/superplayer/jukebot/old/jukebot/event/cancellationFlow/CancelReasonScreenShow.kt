/*
 * Maps a cancel-flow type to the name of a cancel-reason view event.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager

class CancelReasonScreenShow(private val type: CancelFlowManager.Type) {
    /**
     * LOW_USAGE and NO_ADVANTAGE get their own names, and every other type, OTHER_REASON included,
     * gets the plain other-reason name.
     */
    val eventName: String
        get() = if (type === CancelFlowManager.Type.LOW_USAGE) {
            "Low Usage Reason View"
        } else if (type === CancelFlowManager.Type.NO_ADVANTAGE) {
            "No Advantage Other Reason View"
        } else {
            "Other Reason View"
        }
}
