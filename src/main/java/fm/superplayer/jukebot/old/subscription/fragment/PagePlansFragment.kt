/*
 * Shows the premium and super-premium plan prices for a chosen billing period and sends subscribe
 * taps either to checkout or to account creation. ButterKnife binds the views in onCreateView, and
 * onViewCreated wires the buttons and starts the first load. onPeriodChanged reads the cached
 * account to pick the payment kind and fetches both plans together. It stores them in the two plan
 * fields on the main thread, and then updateView renders them. The plan-load and checkout
 * subscriptions are collected in one CompositeSubscription, which is released in onDestroy.
 */
package fm.superplayer.jukebot.old.subscription.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity
import fm.superplayer.jukebot.current.presentation.widgets.PeriodButton
import fm.superplayer.jukebot.current.utils.extensions.periodToText
import fm.superplayer.jukebot.current.utils.extensions.twoDecimalFormatted
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.unsubscribeIfNeeded
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.shared.PlansProvider

import org.jetbrains.anko.act
import org.jetbrains.anko.ctx

import rx.Completable
import rx.Single
import rx.subscriptions.CompositeSubscription

class PagePlansFragment : Fragment() {

    @BindView(R.id.premium_price_text_view) lateinit var premiumPriceTextView: TextView
    @BindView(R.id.premium_button_price_text_view) lateinit var premiumButtonPriceTextView: TextView
    @BindView(R.id.premium_button_period_text_view) lateinit var premiumButtonPeriodTextView: TextView
    @BindView(R.id.super_premium_price_text_view) lateinit var superPremiumPriceTextView: TextView
    @BindView(R.id.super_premium_button_price_text_view) lateinit var superPremiumButtonPriceTextView: TextView
    @BindView(R.id.super_premium_button_period_text_view) lateinit var superPremiumButtonPeriodTextView: TextView
    @BindView(R.id.premium_period_text_view) lateinit var premiumPeriodTextView: TextView
    @BindView(R.id.super_premium_period_text_view) lateinit var superPremiumPeriodTextView: TextView
    @BindView(R.id.monthly_period_button) lateinit var monthlyPeriodButton: PeriodButton
    @BindView(R.id.yearly_period_button) lateinit var yearlyPeriodButton: PeriodButton
    @BindView(R.id.coupon_button) lateinit var couponButton: View
    @BindView(R.id.trial_title_text_view) lateinit var trialTitleTextView: TextView

    @BindView(R.id.premium_subscribe_button) lateinit var premiumSubscribeButton: View
    @BindView(R.id.superpremium_subscribe_button) lateinit var superpremiumSubscribeButton: View

    /**
     * These dependencies are read from onViewCreated onward, so the injection step in onCreate
     * must assign them before the view is created.
     */
    lateinit var accountCache: SingleCache<Account>
    lateinit var planProvider: PlansProvider
    lateinit var communicationRole: CommunicationRole

    /**
     * Assigned only when a plan load succeeds. The subscribe buttons and updateView read them, so
     * a load must have completed before either one runs.
     */
    private lateinit var premiumSubscriptionPlan: SubscriptionPlan
    private lateinit var superPremiumSubscriptionPlan: SubscriptionPlan
    /**
     * Starts as MONTH, so the first render from onViewCreated shows monthly prices.
     */
    private var currentPeriod: Period = Period.MONTH
    /**
     * Holds the checkout and plan-load subscriptions so they can be released together in
     * onDestroy.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_page_plans, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate so the lateinit dependencies are set before the
        // rest of the lifecycle runs.
        FragmentComponent
                .init(this)
                .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        monthlyPeriodButton.setOnClickListener { onPeriodChanged(Period.MONTH) }
        yearlyPeriodButton.setOnClickListener { onPeriodChanged(Period.YEAR) }
        couponButton.setOnClickListener { onCouponClicked() }
        premiumSubscribeButton.setOnClickListener { subscribe(premiumSubscriptionPlan.sku) }
        superpremiumSubscribeButton.setOnClickListener { subscribe(superPremiumSubscriptionPlan.sku) }

        // Loads plans for the current period without waiting for a tap, and sets which period
        // button appears active.
        onPeriodChanged(currentPeriod)
        setTrialTitleVisibility()
    }

    override fun onDestroy() {
        compositeSubscription.unsubscribeIfNeeded()
        super.onDestroy()
    }

    /**
     * Reads the account through saveMainThread. A logged-in account goes to checkout with the sku,
     * and any other account goes to account creation with the same sku. A failure shows the
     * generic error snackbar.
     */
    private fun subscribe(sku: String) {

        val saveAccount = accountCache.get().saveMainThread()
        val subscription = saveAccount
                .subscribe({ account ->
                    if (account?.isLoggedIn ?: false) PagarMeCheckoutActivity.startMe(activity, sku)
                    else IdentificationActivity.startCreateAccountForSubscription(act, sku)
                }, { snackbar(R.string.msg_error_generic) })

        compositeSubscription.add(subscription)
    }

    /**
     * Exactly one of the two period buttons is marked active.
     */
    private fun onPeriodChanged(period: Period) {
        currentPeriod = period
        monthlyPeriodButton.setActive(period == Period.MONTH)
        yearlyPeriodButton.setActive(period == Period.YEAR)

        // A null account or a null availablePlanType falls back to PAID_TRIAL. For example, with a
        // null account and YEAR, it looks up (PREMIUM, YEAR, PAID_TRIAL) and (SUPERPREMIUM, YEAR,
        // PAID_TRIAL), and zip pairs the two results.
        val single = accountCache.get()
                .map { account -> account?.availablePlanType ?: PlanPayment.PAID_TRIAL }
                .flatMap { payment ->
                    Single.zip(planProvider.get(PlanType.PREMIUM, period, payment),
                            planProvider.get(PlanType.SUPERPREMIUM, period, payment))
                    { premium, superpremium -> Pair(premium, superpremium) }
                }

        // The lookup runs on the io scheduler, and results arrive on the main thread, so the
        // fields and views are only touched there. flatMapCompletable assigns both plans before
        // completing, so updateView sees both. A failure in the cache or in either lookup shows
        // the snackbar.
        val subscription = single
                .subscribeOnIo()
                .observeOnMainThread()
                .flatMapCompletable { pair ->
                    premiumSubscriptionPlan = pair.first
                    superPremiumSubscriptionPlan = pair.second
                    Completable.complete()
                }
                .subscribe({ updateView() }, { snackbar(R.string.msg_error_generic) })

        compositeSubscription.add(subscription)
    }

    /**
     * All four period labels use the premium plan's period, since both plans were requested for
     * the same period. If twoDecimalFormatted yields 9.90, the button price reads "9.90/" next to
     * the period text.
     */
    private fun updateView() {

        val premiumPrice = premiumSubscriptionPlan.price.twoDecimalFormatted()
        val superPremiumPrice = superPremiumSubscriptionPlan.price.twoDecimalFormatted()
        val period = ctx.periodToText(premiumSubscriptionPlan.period)

        premiumPriceTextView.text = premiumPrice
        premiumPeriodTextView.text = period
        superPremiumPriceTextView.text = superPremiumPrice
        superPremiumPeriodTextView.text = period

        premiumButtonPriceTextView.text = String.format("%s/", premiumPrice)
        premiumButtonPeriodTextView.text = period
        superPremiumButtonPriceTextView.text = String.format("%s/", superPremiumPrice)
        superPremiumButtonPeriodTextView.text = period
    }

    private fun onCouponClicked() {
        SubscriptionByCouponActivity.startMe(ctx)
    }

    /**
     * Hides the trial title unless the account offers PAID_TRIAL. A null account also hides it,
     * because null is not equal to PAID_TRIAL. It only hides the title and never shows it again.
     */
    private fun setTrialTitleVisibility() {
        accountCache.get().saveMainThread().subscribe { account ->
            if (account?.availablePlanType != PlanPayment.PAID_TRIAL) {
                trialTitleTextView.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so its state comes from injection and the
         * account cache.
         */
        fun newInstance() = PagePlansFragment()
    }
}
