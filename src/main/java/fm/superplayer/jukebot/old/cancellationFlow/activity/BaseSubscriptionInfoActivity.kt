/*
 * Base screen that shows a subscription's status, plan, price, start date and trial end date.
 * After injection in onCreate, onSubscribable reads the account from the injected cache and maps
 * it to its subscription. The result passes through saveMainThread. A missing subscription
 * finishes the activity; otherwise it is stored and onSubscriptionLoad fills each view in turn.
 * Subclasses supply the layout through getContentViewId and may extend onSubscriptionLoad.
 */
package fm.superplayer.jukebot.old.cancellationFlow.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.setMoneyText
import fm.superplayer.jukebot.old.core.model.Subscription
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

abstract class BaseSubscriptionInfoActivity : BaseActivity() {

    /**
     * Filled by component.inject at the start of onCreate; onSubscribable relies on it being set.
     */
    @Inject
    lateinit var accountCache: SingleCache<Account>

    /**
     * Assigned only when the cache yields a non-null subscription; reading it earlier throws,
     * hence the isInitialized guard in onCreate.
     */
    lateinit var subscription: Subscription

    /**
     * Each view is resolved on first access, so none may be touched before setContentView; a
     * missing id makes the cast throw.
     */
    private val toolbar by lazy { findViewById<View>(R.id.toolbar) as Toolbar }
    private val statusView by lazy { findViewById<View>(R.id.status) as TextView }
    private val planView by lazy { findViewById<View>(R.id.plan) as TextView }
    private val valueView by lazy { findViewById<View>(R.id.value) as TextView }
    private val initialDateView by lazy { findViewById<View>(R.id.date) as TextView }
    private val fragmentContainer by lazy { findViewById<View>(R.id.fragment_container) as View }
    private val trialFinishedAtTextView by lazy { findViewById<TextView>(R.id.trial_finished_at) }

    @LayoutRes
    abstract fun getContentViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so accountCache is already set when base-class setup runs.
        component.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(getContentViewId())

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation, passes the subscription to the restored header fragment, but only if one
        // is already loaded on this instance.
        if (savedInstanceState != null) {
            val f = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (f is SubscriptionInfoHeaderFragment && ::subscription.isInitialized) {
                f.setSubscription(subscription)
            }
        }
    }

    override fun onSubscribable() {
        val subscriptionObservable = accountCache.get()
                .map { it?.subscription }

        val subscriptionInfo = subscriptionObservable.saveMainThread()
                .subscribe {
                    // A null subscription closes the screen. Each later non-null emission
                    // overwrites the field and redraws every view.
                    if (it == null) {
                        finish()
                    } else {
                        subscription = it
                        onSubscriptionLoad()
                    }
                }

        // Registers the subscription with the base class's collection.
        addSubscription(subscriptionInfo)
    }

    open fun onSubscriptionLoad() {
        setupStatusView()
        setupPlanView()
        setupValueView()
        setupInitialDateView()
        setupTrialView()
    }

    private fun setupStatusView() {
        // Statuses not listed here show the unknown text. For example, CANCELED fills the status
        // template with the cancelled text.
        val statusString = when (subscription.status) {
            SubscriptionStatus.ACTIVE -> R.string.active_status
            SubscriptionStatus.CANCELED -> R.string.cancelled_status
            SubscriptionStatus.OVERDUE -> R.string.overdue_status
            SubscriptionStatus.TRIAL -> R.string.trial_status
            SubscriptionStatus.DOWNGRADED -> R.string.downgraded_status
            else -> R.string.unknown
        }

        statusView.text = String.format(getString(R.string.status), getString(statusString))
    }

    private fun setupPlanView() {
        planView.text = subscription.planDescription
    }

    private fun setupValueView() {
        valueView.setMoneyText(subscription.price, true)
    }

    private fun setupInitialDateView() {
        // Without a creation date, the date view keeps its layout text.
        val createdAt = subscription.createdAt ?: return

        val dateOrDefault: String = try {
            // The pattern gives a two-digit day and month and a four-digit year, separated by
            // slashes, in the default locale.
            val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(createdAt)

            String.format(getString(R.string.initial_date), date)
        } catch (e: ParseException) {
            String.format(getString(R.string.initial_date), getString(R.string.unknown))
        }

        initialDateView.text = dateOrDefault
    }

    private fun setupTrialView() {
        // The fragment container is always hidden here, whatever the status.
        fragmentContainer.visibility = View.GONE

        // The trial line is hidden when the status is ACTIVE, when the plan auto-renews, or when
        // no trial is available. A CANCELED, non-renewing plan with a trial available shows it.
        val donatingAndNoTrial = subscription.status == SubscriptionStatus.ACTIVE
                || subscription.autoRenewable

        if (donatingAndNoTrial || !subscription.isTrialAvailable()) {
            trialFinishedAtTextView.visibility = View.GONE

            return
        }

        setupTrialDateView()
    }

    private fun setupTrialDateView() {
        // The line is shown before its text is set, so a missing end date still displays the
        // unknown placeholder.
        trialFinishedAtTextView.visibility = View.VISIBLE

        val trialFinishAt = subscription.trialFinishAt ?: run {
            val dateOrDefault = String.format(getString(R.string.trial_finish_date), getString(R.string.unknown))

            trialFinishedAtTextView.text = dateOrDefault

            return
        }

        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        val dateOrDefault = try {
            val formattedDate = dateFormat.format(trialFinishAt)

            String.format(getString(R.string.trial_finish_date), formattedDate)
        } catch (e: ParseException) {
            String.format(getString(R.string.trial_finish_date), getString(R.string.unknown))
        }

        trialFinishedAtTextView.text = dateOrDefault
    }

    companion object {
        /**
         * Tag used in onCreate to find the header fragment restored after recreation.
         */
        private const val FRAGMENT_TAG = "fragment_tag"
    }

}
