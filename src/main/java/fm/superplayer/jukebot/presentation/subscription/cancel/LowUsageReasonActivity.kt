/*
 * Shows the low-usage cancellation reason form. The screen-shown and reason-sent events carry the
 * flow type read from the inherited cancelFlowManager. Submitting a reason opens
 * PremiumSuggestionPlaylistActivity.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.CancelReasonScreenShow
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.ReasonSentEvent
import fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow.LowUsageCancelReasonFragment
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseCancelReasonFragment

import org.greenrobot.eventbus.EventBus

class LowUsageReasonActivity : BaseCancelReasonActivity(), BaseCancelReasonFragment.OtherReasonCallback {


    override fun getFragment(): Fragment = LowUsageCancelReasonFragment()

    override fun onOtherReasonSent(cancelText: String) {
        EventBus.getDefault().post(
            ReasonSentEvent(
                cancelText,
                cancelFlowManager.getType()))
        startActivity(Intent(this, PremiumSuggestionPlaylistActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // cancelFlowManager is only set by injection inside super.onCreate, so this read must stay
        // after that call.
        EventBus.getDefault().post(
            CancelReasonScreenShow(
                cancelFlowManager.getType()))
    }
}
