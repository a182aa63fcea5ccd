/*
 * Maps a cancel-flow type to the name of an advantages-screen view event.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager

class AdvantagesScreenShow(private val type: CancelFlowManager.Type) {
    /**
     * Types are compared by identity, and any type besides NO_ADVANTAGE and OTHER_REASON, such as
     * LOW_USAGE, falls to the generic name.
     */
    val eventName: String
        get() = if (type === CancelFlowManager.Type.NO_ADVANTAGE) {
            "No Advantages View"
        } else if (type === CancelFlowManager.Type.OTHER_REASON) {
            "Other Reason Advantages View"
        } else {
            "Advantages View"
        }
}
