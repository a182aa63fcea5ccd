/*
 * Shows a screen for an expired subscription that offers payment or logout, and ignores the back
 * button. The title depends on the cached account's plan type. Show, click and dismiss events go
 * through TrackableSubscriptionActivity as ExpiredInterviewEvents. A separate notification click
 * event is posted when the screen is launched with a particular intent action.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.DismissableEvent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.ExpiredInterviewEvent
import fm.superplayer.jukebot.current.model.NotificationD7Event
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.shared.AuthNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.onClick

class SubscriptionExpiredActivity : TrackableSubscriptionActivity() {

    @Inject
    lateinit var subscriptionNavigator: SubscriptionNavigator
    @Inject
    lateinit var authNavigator: AuthNavigator
    @Inject
    lateinit var accountCache: SingleCache<Account>

    private val titleTextView by lazy { findViewById<TextView>(R.id.subscription_expired_title_text) }
    private val subtitleTextView by lazy { findViewById<TextView>(R.id.subscription_expired_subtitle_text) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_expired)
        // Injection has to come before setupTexts, which reads accountCache at once. Reading a
        // lateinit field before it is assigned throws.
        ActivityComponent.init(this).inject(this)
        trackEventIfNeeded()
        setupClicks()
        setupTexts()
    }

    private fun trackEventIfNeeded() {
        intent?.let {
            if (it.action == "track_notification_7d_click") {
                EventBus.getDefault().post(NotificationD7Event(EventAction.CLICK))
                // Clearing the action means a later call with this same intent object does not
                // post the notification event again.
                it.action = null
            }
        }
    }

    private fun setupClicks() {
        findViewById<Button>(R.id.button).onClick {
            trackEvent(EventAction.CLICK)
            subscriptionNavigator.startPaymentActivity()
        }
        findViewById<Button>(R.id.cancel).onClick {
            trackEvent(EventAction.DISMISS)
            authNavigator.navigateToLogout()
        }
    }

    private fun setupTexts() {
        // A null account or any plan other than PAID_TRIAL gets the paid title with the subtitle
        // hidden. An error is swallowed, which leaves the texts as the layout defines them.
        accountCache.get().saveMainThread()
                .subscribe({ account ->
                    if (account?.availablePlanType == PlanPayment.PAID_TRIAL) {
                        titleTextView.setText(R.string.subscription_expired_title_trial)
                        subtitleTextView.visibility = View.VISIBLE
                    } else {
                        titleTextView.setText(R.string.subscription_expired_title_paid)
                        subtitleTextView.visibility = View.GONE
                    }
                }, { })
    }

    /**
     * Supplies the event that the base class posts for SHOW, CLICK and DISMISS on this screen.
     */
    override fun createEvent(action: EventAction): DismissableEvent = ExpiredInterviewEvent(action)

    /**
     * Because super is not called, back neither closes the screen nor posts the DISMISS event that
     * the base class sends.
     */
    override fun onBackPressed() {
        //Do nothing
    }
}
