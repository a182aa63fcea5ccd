/*
 * Adds a cancel link to the base subscription info screen. When onSubscriptionLoad runs, the link
 * is hidden if the subscription is already canceled. Otherwise it opens the cancellation screen.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.view.View
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity

import org.jetbrains.anko.onClick

class FlavorSubscriptionInfoActivity : BaseSubscriptionInfoActivity() {

    override fun getContentViewId(): Int = R.layout.activity_flavor_subscription_info

    private val cancelTextView by lazy { findViewById<TextView>(R.id.subscription_cancel_text) }

    companion object {}

    /**
     * The base handling runs first, so subscription is set before setupCancelClick reads its
     * status.
     */
    override fun onSubscriptionLoad() {
        super.onSubscriptionLoad()
        setupCancelClick()
    }

    private fun setupCancelClick() {
        if (subscription.status == SubscriptionStatus.CANCELED) {
            cancelTextView.visibility = View.GONE
        } else {
            cancelTextView.onClick { CancelSubscriptionActivity.start(this@FlavorSubscriptionInfoActivity) }
        }
    }
}
