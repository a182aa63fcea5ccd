/*
 * Shows the two upgrade plans (premium and super premium) with a month/year toggle, sends user
 * clicks to the presenter and draws whatever plans the presenter passes back through update. On
 * first start it reads the account from the cache and stores the current plan and grace-period
 * plan on the presenter. It also builds the result handler that later shows the upgrade outcome.
 * On later starts it rebuilds that handler from the plan the presenter already holds and asks the
 * presenter to refresh. Loading indicators and the details screen work only when the host activity
 * is an UpgradeActivity.
 */
package fm.superplayer.jukebot.current.presentation.upgrade

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.OldSubscriptionPlan
import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.presentation.widgets.PeriodButton
import fm.superplayer.jukebot.current.utils.extensions.getThemeAttr
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.core.model.UpgradeInfo
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.old.subscription.utils.UpgradeResultHandler

import org.jetbrains.anko.act
import org.jetbrains.anko.ctx

class UpgradeFragment : MvpFragment<UpgradeFragmentPresenter>(), UpgradeFragmentView {

    /**
     * Every use goes through a safe call, so clicks and callbacks are silently skipped while this
     * is null.
     */
    override var presenter: UpgradeFragmentPresenter? = null

    @BindView(R.id.monthly_period_button)
    lateinit var monthlyPeriodButton: PeriodButton

    @BindView(R.id.yearly_period_button)
    lateinit var yearlyPeriodButton: PeriodButton

    @BindView(R.id.premium_period_text_view)
    lateinit var premiumPeriodTextView: TextView

    @BindView(R.id.premium_price_text_view)
    lateinit var premiumPriceTextView: TextView


    @BindView(R.id.premium_upgrade_button)
    lateinit var premiumUpgradeButton: Button

    @BindView(R.id.super_premium_period_text_view)
    lateinit var superPremiumPeriodTextView: TextView

    @BindView(R.id.super_premium_price_text_view)
    lateinit var superPremiumPriceTextView: TextView


    @BindView(R.id.super_premium_upgrade_button)
    lateinit var superPremiumUpgradeButton: Button

    private var moreInfoTextView: TextView? = null

    private var moreInfoButton: Button? = null

    /**
     * Must be assigned before the first attachViewToPresenter call with firstStart true, since it
     * is read there without a check.
     */
    lateinit var accountCache: SingleCache<Account>

    /**
     * Stays null until the account arrives or the presenter's stored plan is restored; until then
     * showResultDialog shows nothing.
     */
    private var upgradeResultHanlder: UpgradeResultHandler? = null

    companion object {
        fun newInst(): UpgradeFragment {
            return UpgradeFragment()
        }
    }

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    /**
     * firstStart comes from the base class; the presenter is attached before either branch so it
     * exists when oldSubscriptionPlan is written.
     */
    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
        if (firstStart) {
            // The cache is read on an IO thread and the result is delivered on the main thread, so
            // presenter state and the handler are only set from the main thread.
            accountCache.get().subscribeOnIo().observeOnMainThread()
                .subscribe { account ->
                    if (account != null) {
                        val oldPlan = account.currentPlan
                        // The grace-period plan falls back to an empty string when there is no
                        // subscription or it has no plan.
                        val oldPlanGracePeriod = if (account.subscription != null && account.subscription!!.plan != null) {
                            account.subscription!!.plan!!
                        } else {
                            ""
                        }

                        presenter?.oldSubscriptionPlan = OldSubscriptionPlan(oldPlan, oldPlanGracePeriod)

                        // The account can arrive after the fragment has been detached, and act
                        // needs an attached activity, so the handler is only built while added.
                        if (isAdded) {
                            upgradeResultHanlder = UpgradeResultHandler(act, oldPlan)
                        }
                    }
                }
        } else {
            // Only restores when the first start already stored a plan; otherwise the handler
            // stays null and no refresh is requested.
            if (presenter != null && presenter?.oldSubscriptionPlan != null) {
                val oldPlan = presenter?.oldSubscriptionPlan!!.type
                upgradeResultHanlder = UpgradeResultHandler(act, oldPlan)
                presenter?.refresh()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_upgrade, container, false)
        // Binds every @BindView field to this view, so those fields can be used from onViewCreated
        // onward.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    protected fun setupViews(view: View?) {
        if (view != null) {
            // Set initial state (month selected)
            monthlyPeriodButton.setActive(true)

            // Both toggle buttons are set before the presenter is told, so exactly one shows as
            // active after a tap.
            monthlyPeriodButton.setOnClickListener {
                monthlyPeriodButton.setActive(true)
                yearlyPeriodButton.setActive(false)
                presenter?.onMonthClicked()
            }

            yearlyPeriodButton.setOnClickListener {
                monthlyPeriodButton.setActive(false)
                yearlyPeriodButton.setActive(true)
                presenter?.onYearClicked()
            }

            premiumUpgradeButton.setOnClickListener {
                presenter?.onPremiumClicked()
            }

            superPremiumUpgradeButton.setOnClickListener {
                presenter?.onSuperPremiumClicked()
            }

            moreInfoTextView = view.findViewById(R.id.more_info_textview) as TextView

            // Builds one text from a black intro, a space and the "know more" part in the theme
            // accent colour, and makes the whole view open the details screen.
            moreInfoTextView?.let { moreInfo ->
                val moreInfoText = getString(R.string.old_premium_upgrade_intro) + " "
                val moreInfoLinkText = getString(R.string.old_premium_upgrade_intro_know_more)
                val ssb = SpannableStringBuilder()

                val span1 = SpannableString(moreInfoText)
                span1.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.black)), 0, span1.length, 0)
                ssb.append(span1)

                val span2 = SpannableString(moreInfoLinkText)
                span2.setSpan(ForegroundColorSpan(activity!!.getThemeAttr(R.attr.colorAccent)), 0, span2.length, 0)
                ssb.append(span2)

                moreInfo.setText(ssb, TextView.BufferType.SPANNABLE)

                moreInfo.setOnClickListener {
                    openDetailFragment()
                }
            }

            moreInfoButton = view.findViewById(R.id.more_info_button) as Button

            moreInfoButton?.setOnClickListener {
                openDetailFragment()
            }
        }
    }

    /**
     * Does nothing when the host is not an UpgradeActivity; showLoading and hideLoading follow the
     * same rule.
     */
    private fun openDetailFragment() {
        val activity = activity
        if (activity is UpgradeActivity) {
            activity.addDetailFragment()
        }
    }

    override fun showLoading() {
        val activity = activity
        if (activity is UpgradeActivity) {
            activity.startLoading()
        }
    }

    override fun hideLoading() {
        val activity = activity
        if (activity is UpgradeActivity) {
            activity.stopLoading()
        }
    }

    override fun showGenericErrorMessage() {
        Toast.makeText(ctx, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
    }

    /**
     * The premium plan's period alone decides the toggle state and the period label for both
     * plans; the super premium plan's period is not read.
     */
    override fun update(premiumPlan: SubscriptionPlan, superPremiumPlan: SubscriptionPlan) {
        val period = premiumPlan.period
        val inMonth = (period === Period.MONTH)
        monthlyPeriodButton.setActive(inMonth)
        yearlyPeriodButton.setActive(period === Period.YEAR)

        // Any period other than MONTH shows the year text.
        val periodText = if (inMonth)
            getString(R.string.month_all_caps).toLowerCase()
        else
            getString(R.string.year_all_caps).toLowerCase()

        val premiumPrice = formattedPrice(premiumPlan.price)
        val superPremiumPrice = formattedPrice(superPremiumPlan.price)

        val premiumButtonText = getString(R.string.old_premium_upgrade_premium_button_text)
        val premiumButonTextFormatted = String.format(premiumButtonText, premiumPrice, periodText)

        val superPremiumButtonText = getString(R.string.old_premium_upgrade_super_premium_button_text)
        val superPremiumButtonTextFormatted =
            String.format(superPremiumButtonText, superPremiumPrice, periodText)

        // Price labels get a trailing slash to read with the period label, e.g. price 9.5 in MONTH
        // gives "9.50/" beside "month".
        premiumPeriodTextView.setText(periodText)
        premiumPriceTextView.setText(premiumPrice)
        premiumPeriodTextView.setText(periodText)
        premiumPriceTextView.setText(String.format("%s/", premiumPrice))
        superPremiumPeriodTextView.setText(periodText)
        superPremiumPriceTextView.setText(String.format("%s/", superPremiumPrice))

        // Update buttons
        premiumUpgradeButton.setText(premiumButonTextFormatted)
        superPremiumUpgradeButton.setText(superPremiumButtonTextFormatted)
    }

    /**
     * Rounds to two decimals using the default locale, so 4.999 becomes "5.00", and some locales
     * use a comma as separator.
     */
    protected fun formattedPrice(price: Double): String {
        return String.format("%.2f", price)
    }

    override fun showAppleDialog() {
        ConfirmationDialog.showApplePlanExchangeDialog(act)
    }

    /**
     * Confirming calls startUpgrade with this same plan; cancelling does nothing. The description
     * is filled with the plan name and its formatted price.
     */
    override fun showUpgradeConfirmationDialog(plan: SubscriptionPlan) {
        ConfirmationDialog(ctx,
            positiveAction = { presenter?.startUpgrade(plan) },
            title = getString(R.string.old_premium_upgrade_confirmation_title),
            description = String.format(
                getString(R.string.old_premium_upgrade_confirmation_description),
                plan.name,
                formattedPrice(plan.price)
            ),
            positiveBtnTxt = getString(R.string.confirm).toUpperCase(),
            negativeBtnTxt = getString(R.string.cancel).toUpperCase()
        ).show()
    }

    /**
     * Passes the outcome and the new plan type to the handler; nothing is shown if the handler has
     * not been created yet.
     */
    override fun showResultDialog(upgradeInfo: UpgradeInfo, newPlan: SubscriptionPlan) {
        if (upgradeResultHanlder != null && upgradeResultHanlder != null) {
            upgradeResultHanlder?.handle(upgradeInfo, newPlan.type)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
