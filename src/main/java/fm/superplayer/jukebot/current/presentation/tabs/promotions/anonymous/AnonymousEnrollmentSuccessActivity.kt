/*
 * Shows the screen after an anonymous enrollment, with the lucky number passed in the intent and
 * two buttons: subscribe or continue. Button taps go to AnonymousEnrollmentSuccessPresenter, which
 * calls back navigateToSubscription or navigateToContinue on this activity. The subscribe path
 * reads the cached account: a logged-in account opens the subscription screen and closes this one,
 * and anything else opens login while this screen stays open. A PromotionSigningIncentiveEvent is
 * posted on the EventBus each time onCreate runs.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.core.event.PromotionSigningClickEvent
import fm.superplayer.jukebot.old.core.event.PromotionSigningIncentiveEvent
import fm.superplayer.jukebot.shared.AuthNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.onClick

class AnonymousEnrollmentSuccessActivity : MvpActivity<AnonymousEnrollmentSuccessPresenter>(), AnonymousEnrollmentSuccessView {

    private companion object

    @set:Inject
    override var presenter: AnonymousEnrollmentSuccessPresenter? = null
    @set:Inject
    var authNavigator: AuthNavigator? = null
    @set:Inject
    var subscriptionNavigator: SubscriptionNavigator? = null
    @set:Inject
    var accountCache: SingleCache<Account?>? = null

    /**
     * Read once, on first use; it is null when the intent has no extras or no "lucky_number_key"
     * string, and then the subtitle keeps its layout text.
     */
    private val luckyNumber: String? by lazy {
        intent.extras?.getString("lucky_number_key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_anonymous_enrollment_success)

        setupViews(luckyNumber)

        // Runs on every onCreate, so recreating the activity after a configuration change posts
        // the event again.
        EventBus.getDefault().post(PromotionSigningIncentiveEvent())
    }

    private fun setupViews(luckyNumber: String?) {
        val toolbar = findViewById<Toolbar>(R.id.app_bar)
        setToolbar(toolbar, true)

        supportActionBar?.title = ""

        luckyNumber?.let {
            findViewById<TextView>(R.id.realm_subtitle).text = it
        }

        findViewById<Button>(R.id.subscribe_button)
            .onClick {
                // The tracking event is posted before the presenter call, so it fires even when no
                // presenter is set.
                EventBus.getDefault().post(PromotionSigningClickEvent())
                presenter?.onSubscribeClicked()
            }

        findViewById<Button>(R.id.continue_button)
            .onClick {
                presenter?.onContinueClicked()
            }
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun navigateToSubscription() {
        // A null account counts as logged out through the == true check. A failure from the cache
        // leads to no navigation at all. On the login path the activity is not finished, so the
        // user comes back here afterwards.
        accountCache?.get()?.saveMainThread()?.subscribe({ account ->
            if (account?.isLoggedIn == true) {
                subscriptionNavigator?.startSubscriptionActivity()
                finish()
            } else
                authNavigator?.navigateToLogin()
        }, {})
    }

    override fun navigateToContinue() {
        // Continue only closes this screen and returns to whatever is below it on the back stack.
        finish()
    }
}
