/*
 * Shows a screen where a subscriber switches to the other paid tier, choosing a monthly or yearly
 * period before confirming. The "is_premium" argument decides which tier is offered. reloadPlans
 * fetches that tier's monthly and yearly plans and builds a PlanConfiguration for the selected
 * period. updateView then draws the period buttons, both tiers' prices and that configuration onto
 * the layout. The confirm button passes the configured SubscriptionPlan to the host activity
 * through OnClickChangePlanListener. Injection in onCreate and view binding in onCreateView must
 * both finish before setupViews runs from onViewCreated.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.base.BaseFragment
import fm.superplayer.jukebot.current.presentation.widgets.PeriodButton
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.current.utils.extensions.periodToText
import fm.superplayer.jukebot.current.utils.extensions.setCompatBackground
import fm.superplayer.jukebot.current.utils.extensions.twoDecimalFormatted
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.subscription.model.PlanConfiguration
import fm.superplayer.jukebot.shared.PlansProvider
import javax.inject.Inject
import org.jetbrains.anko.act
import org.jetbrains.anko.ctx
import rx.Single

class ChangeSubscriptionFragment : BaseFragment() {

    /**
     * Filled by injection in onCreate; every plan and price lookup here goes through its get(type,
     * period) Singles.
     */
    @Inject
    lateinit var planUseCase: PlansProvider

    @BindView(R.id.doSubscribeButton) lateinit var doSubscribeButton: Button
    @BindView(R.id.monthlyPeriodButton) lateinit var monthlyPeriodButton: PeriodButton
    @BindView(R.id.yearlyPeriodButton) lateinit var yearlyPeriodButton: PeriodButton

    @BindView(R.id.premiumTitleTextView) lateinit var premiumTitleTextView: TextView
    @BindView(R.id.superPremiumTitleTextView) lateinit var superPremiumTitleTextView: TextView

    @BindView(R.id.premiumPeriodTextView) lateinit var premiumPeriodTextView: TextView
    @BindView(R.id.superPremiumPeriodTextView) lateinit var superPremiumPeriodTextView: TextView

    @BindView(R.id.premiumPriceTextView) lateinit var premiumPriceTextView: TextView
    @BindView(R.id.superPremiumPriceTextView) lateinit var superPremiumPriceTextView: TextView

    /**
     * Period currently shown and priced; it starts at MONTH and only the period buttons change it.
     */
    private var currentPeriod = Period.MONTH
    /**
     * The default is overwritten in setupViews from the fragment argument before any plan is
     * loaded.
     */
    private var planTypeToOffer = PlanType.PREMIUM

    /**
     * Rebuilt on each reloadPlans call for the offered tier and current period; null until the
     * first call assigns it.
     */
    private var plan: PlanConfiguration? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned inside the subscribe callback in reloadPlans; reading it before that callback has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var monthlySubscriptionPlan: SubscriptionPlan
    private lateinit var yearlySubscriptionPlan: SubscriptionPlan

    //region inits

    interface OnClickChangePlanListener {
        /**
         * Receives whatever plan the configuration holds at the moment the confirm button is
         * clicked.
         */
        fun onClickChangePlan(subscriptionPlan: SubscriptionPlan)
    }

    private var listener: OnClickChangePlanListener? = null

    companion object {
        /**
         * isPremium true makes the screen offer SUPERPREMIUM, false makes it offer PREMIUM; for
         * example new(false) offers PREMIUM.
         */
        fun new(isPremium: Boolean): ChangeSubscriptionFragment {
            return ChangeSubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_premium", isPremium)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be an AppCompatActivity; injecting here, before the view
        // exists, makes planUseCase ready for setupViews.
        FlavorScreensComponent.init(activity as AppCompatActivity).inject(this)
    }

    override fun onAttachContext(context: Context) {
        listener =
                if (context is OnClickChangePlanListener) {
                    context
                } else {
                    // A host that does not implement the listener fails at attach time rather than
                    // later on a click.
                    throw ClassCastException(context!!.toString() + " must implement OnClickChangePlanListener")
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // container!! requires the fragment to be added into a parent view; attachToRoot is false
        // because the fragment manager adds the returned view itself.
        val rootView = inflater!!.inflate(R.layout.fragment_change_plan, container!!, false)
        unbinder = ButterKnife.bind(this, rootView)

        return rootView
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        monthlyPeriodButton.setOnClickListener {
            this.onPeriodChanged(Period.MONTH)
        }
        yearlyPeriodButton.setOnClickListener {
            this.onPeriodChanged(Period.YEAR)
        }

        // A missing argument defaults to true, so SUPERPREMIUM is offered.
        planTypeToOffer =
                if (arguments.getBoolean("is_premium", true)) {
                    PlanType.SUPERPREMIUM
                } else {
                    PlanType.PREMIUM
                }


        // This first load assigns plan so the check below passes; onPeriodChanged then loads again
        // and draws the view.
        reloadPlans(currentPeriod, planTypeToOffer)

        if (plan != null) {
            // The plan is read at click time, since changing the period replaces it
            doSubscribeButton.setOnClickListener {
                listener?.onClickChangePlan(plan!!.plan)
            }
            onPeriodChanged(currentPeriod)
        }
    }

    private fun onPeriodChanged(period: Period) {
        currentPeriod = period

        // The reload must come before updateView, which reads plan for the button text and
        // background.
        reloadPlans(currentPeriod, planTypeToOffer)
        updateView()
    }

    private fun reloadPlans(period: Period, type: PlanType) {

        // The code right after this reads the lateinit fields immediately, so both Singles must
        // emit during subscribe on this thread; on failure the error callback throws an exception
        // naming the type.
        Single
                .zip(planUseCase.get(type, Period.MONTH), planUseCase.get(type, Period.YEAR), { monthly, yearly -> Pair(monthly, yearly) })
                .apply {
                    subscribe({
                        monthlySubscriptionPlan = it.first
                        yearlySubscriptionPlan = it.second
                    }, {
                        throw Exception("Couldn't retrieve plans for type " + type)
                    })
                }


        // For example, a period of YEAR picks the yearly plan and MONTH picks the monthly one.
        val subscriptionPlan = if (period == Period.MONTH) monthlySubscriptionPlan else yearlySubscriptionPlan
        // Offering PREMIUM: the super premium column's feature rows are disabled,
        // premiumCurrentBlock is shown and the button uses selector_button_lf.
        if (planTypeToOffer == PlanType.PREMIUM) {

            // This is null when the fragment has no view; otherwise the string is formatted with
            // the price to two decimals and the period's text.
            val subscription =
                    view?.getString(R.string.subscription_change_to_premium)
                            ?.format(subscriptionPlan.price.twoDecimalFormatted(), ctx.periodToText(period))

            val premiumCurrentCol: View? = view!!.findViewById(R.id.premiumCurrentBlock)
            val disableViews = listOf<View>(
                        view!!.findViewById(R.id.superpremium_text),
                        view!!.findViewById(R.id.ondemand_superpremium_text),
                        view!!.findViewById(R.id.download_superpremium_text),
                        view!!.findViewById(R.id.playlists_superpremium_text),
                        view!!.findViewById(R.id.skip_and_back_superpremium_text),
                        view!!.findViewById(R.id.hd_superpremium_text),
                        view!!.findViewById(R.id.no_advertising_superpremium_text),
                        view!!.findViewById(R.id.price_superpremium_text)
            )

            plan = PlanConfiguration(
                    buttonBackgroundDrawable = R.drawable.selector_button_lf,
                    buttonText = subscription,
                    plan = subscriptionPlan,
                    iconToShow = premiumCurrentCol,
                    viewsToDisable = disableViews
            )
        } else {

            // Offering SUPERPREMIUM: the premium column's feature rows are disabled,
            // premiumRecommendedBlock is shown and the button uses selector_green.
            val subscription =
                    view?.getString(R.string.subscription_change_to_superpremium)
                            ?.format(subscriptionPlan.price.twoDecimalFormatted(), ctx.periodToText(period))

            val spRecommendedBlock = view?.findViewById<View>(R.id.premiumRecommendedBlock)
            val disableViews = listOf<View>(
                    view!!.findViewById(R.id.premium_text),
                    view!!.findViewById(R.id.ondemand_premium_text),
                    view!!.findViewById(R.id.download_premium_text),
                    view!!.findViewById(R.id.playlists_premium_text),
                    view!!.findViewById(R.id.skip_and_back_premium_text),
                    view!!.findViewById(R.id.hd_premium_text),
                    view!!.findViewById(R.id.no_advertising_premium_text),
                    view!!.findViewById(R.id.price_premium_text)
            )

            plan = PlanConfiguration(
                    buttonBackgroundDrawable = R.drawable.selector_green,
                    buttonText = subscription,
                    plan = subscriptionPlan,
                    iconToShow = spRecommendedBlock,
                    viewsToDisable = disableViews
            )
        }
    }

    private fun updateView() {

        // Exactly one of the two period buttons is marked active.
        monthlyPeriodButton.setActive(currentPeriod == Period.MONTH)
        yearlyPeriodButton.setActive(currentPeriod == Period.YEAR)

        // The column for the tier the user already holds gets the "current" title; the other
        // column keeps the title from the layout.
        if (planTypeToOffer == PlanType.PREMIUM) {
            superPremiumTitleTextView.text = getString(R.string.subscribe_table_title_superpremium_current)
        } else {
            premiumTitleTextView.text = getString(R.string.subscribe_table_title_premium_current)
        }

        val period = activity.periodToText(currentPeriod)

        premiumPeriodTextView.text = period
        superPremiumPeriodTextView.text = period

        // Both tiers are priced for the selected period so the comparison columns match it. This
        // relies on the same synchronous emission as reloadPlans.
        Single
                .zip(planUseCase.get(PlanType.PREMIUM, currentPeriod), planUseCase.get(PlanType.SUPERPREMIUM, currentPeriod), { premium, superPremium -> Pair(premium, superPremium) })
                .apply {
                    subscribe({
                        premiumPriceTextView.text = it.first.price.twoDecimalFormatted()
                        superPremiumPriceTextView.text = it.second.price.twoDecimalFormatted()
                    }, {
                        throw Exception("Couldn't retrieve premium and super premium plans")
                    })
                }

        plan?.let {
            it.iconToShow?.visibility = View.VISIBLE

            // For a ViewGroup only its direct children are disabled, not deeper descendants.
            // Nothing here re-enables views, and the offered tier stays fixed for the fragment's
            // lifetime.
            it.viewsToDisable?.forEach { view ->
                if (view is ViewGroup) {
                    (0..view.childCount - 1).forEach {
                        view.getChildAt(it).isEnabled = false
                    }
                } else {
                    view?.isEnabled = false
                }
            }

            doSubscribeButton.text = it.buttonText

            // act needs the fragment to be attached to its activity, and drawable!! assumes the
            // resource resolves.
            val drawable = ContextCompat.getDrawable(act, it.buttonBackgroundDrawable)
            doSubscribeButton.setCompatBackground(drawable!!)
        }
    }

    //region unbind

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the fragment from holding the activity after destruction.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding here rather than in onDestroy matches the view's lifetime; bound fields must
        // not be used until onCreateView binds them again.
        unbinder?.unbind()
        unbinder = null
    }

    //endregion
}
