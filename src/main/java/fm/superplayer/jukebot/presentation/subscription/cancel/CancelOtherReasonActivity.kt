/*
 * Shows the free-text cancellation reason form, posts a screen-shown event on creation, and sends
 * the entered text as an event before moving on to AdvantageActivity.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.CancelReasonScreenShow
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.ReasonSentEvent
import fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow.CancelOtherReasonFragment
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseCancelReasonFragment

import org.greenrobot.eventbus.EventBus

class CancelOtherReasonActivity : BaseCancelReasonActivity(), BaseCancelReasonFragment.OtherReasonCallback {

    override fun getFragment(): Fragment = CancelOtherReasonFragment()

    override fun onOtherReasonSent(cancelText: String) {
        // The type is fixed to OTHER_REASON here instead of being read from cancelFlowManager.
        EventBus.getDefault().post(ReasonSentEvent(cancelText, CancelFlowManager.Type.OTHER_REASON))
        startActivity(Intent(this, AdvantageActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Posted after super.onCreate and not guarded by savedInstanceState, so it fires again
        // each time the activity is recreated.
        EventBus.getDefault().post(
            CancelReasonScreenShow(CancelFlowManager.Type.OTHER_REASON))
    }
}
