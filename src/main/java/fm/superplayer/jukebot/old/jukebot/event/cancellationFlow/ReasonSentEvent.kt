/*
 * Describes the cancel reason a user submits. The type picks one of two event names, and the
 * reason text goes into a Bundle under one key.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import android.os.Bundle

import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager

class ReasonSentEvent(private val cancelText: String, private val type: CancelFlowManager.Type) {
    /**
     * Only LOW_USAGE is told apart, and all other types report as other cancel reason.
     */
    val eventName: String
        get() = if (type === CancelFlowManager.Type.LOW_USAGE) {
            "Low Usage Cancel Reason"
        } else {
            "Other Cancel Reason"
        }

    val bundle: Bundle
        get() {
            // Made anew on each read, and the text is not trimmed or checked, so an empty reason
            // is sent as is.
            val bundle = Bundle()
            try {
                bundle.putString("Reason", cancelText)
            } catch (ignored: Exception) {
            }
            return bundle
        }
}
