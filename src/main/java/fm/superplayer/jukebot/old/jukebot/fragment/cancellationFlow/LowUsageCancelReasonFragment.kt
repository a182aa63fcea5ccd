/*
 * Supplies the low-usage cancel reason title to a BaseCancelReasonFragment screen.
 */
package fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseCancelReasonFragment

class LowUsageCancelReasonFragment : BaseCancelReasonFragment() {

    /**
     * The title is looked up anew on every read and needs an attached fragment.
     */
    override val title: String get() {
        return getString(R.string.cancel_low_usage_other_reason_title)
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
