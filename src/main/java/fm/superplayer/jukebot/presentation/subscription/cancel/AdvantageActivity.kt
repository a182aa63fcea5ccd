/*
 * Shows the advantages step of the cancellation flow and routes its two buttons. OK posts
 * AbortUnsubscribeEvent on the default EventBus and returns to the main screen, while Cancel moves
 * on to PremiumSuggestionPlaylistActivity.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.AbortUnsubscribeEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.AdvantagesScreenShow
import fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow.AdvantagesFragment
import fm.superplayer.jukebot.old.jukebot.interfaces.CancelFlowButtonsCallback
import org.greenrobot.eventbus.EventBus

class AdvantageActivity : BaseCancelFlowActivity(), CancelFlowButtonsCallback {

    fun getFragment(): Fragment {
        return AdvantagesFragment()
    }

    override fun onOkClick() {
        EventBus.getDefault().post(AbortUnsubscribeEvent())
        startMainActivity()
    }

    override fun onCancelClick() {
        startActivity(Intent(this, PremiumSuggestionPlaylistActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted on every create, including recreation, and tagged with the inherited
        // cancelFlowManager's type.
        EventBus.getDefault().post(AdvantagesScreenShow(cancelFlowManager.type))
        // Adds the fragment only on a first create, because after recreation the system restores
        // the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, getFragment())
                    .commit()
        }
    }
}
