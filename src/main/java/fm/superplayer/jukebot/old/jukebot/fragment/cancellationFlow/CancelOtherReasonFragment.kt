/*
 * Supplies the other-reason title to a BaseCancelReasonFragment screen.
 */
package fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseCancelReasonFragment

class CancelOtherReasonFragment : BaseCancelReasonFragment() {

    /**
     * getString runs on every read, which needs the fragment attached.
     */
    override val title: String get() {
        return getString(R.string.cancel_other_reason_title)
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
