/*
 * Drives the upgrade screen. On first attach it reads the account to learn whether the
 * subscription is billed through Apple, then loads the monthly premium and super premium plans and
 * shows them. The period toggles and refresh reload both plans for the chosen period before
 * updating the view. Tapping a plan only opens a confirmation dialog; startUpgrade then either
 * stops Apple accounts or sends the checkout and, on success, posts metrics events and shows the
 * result.
 */
package fm.superplayer.jukebot.current.presentation.upgrade

import fm.superplayer.jukebot.current.model.OldSubscriptionPlan
import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.metrics.events.subscription.PayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.SubscriptionChangeEvent
import fm.superplayer.jukebot.shared.PlansProvider
import org.greenrobot.eventbus.EventBus

class UpgradeFragmentPresenter(
    private val accountRepository: AccountRepository,
    private val planProvider: PlansProvider
) : MvpPresenter<UpgradeFragmentView>() {

    /**
     * Set from outside before an upgrade; when it is null, no SubscriptionChangeEvent is posted.
     */
    var oldSubscriptionPlan: OldSubscriptionPlan? = null
    /**
     * Both plans are lateinit and first assigned by reloadPlans, so reading either before a plan
     * has loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var premiumPlan: SubscriptionPlan
    private lateinit var superPremiumPlan: SubscriptionPlan
    private var currentPeriod = Period.MONTH
    /**
     * Only ever set to true, so once an Apple account is seen, every later startUpgrade shows the
     * Apple dialog.
     */
    private var isFromApple = false

    override fun onViewAttached(isFirstAttach: Boolean) {
        super.onViewAttached(isFirstAttach)

        if (isFirstAttach) {
            // Runs only on the first attach, so reattaching the view does not refetch the account
            // or reset the chosen period.
            accountRepository.get()
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribeOnce {
                    // A null account is treated as not from Apple; the plans are still loaded.
                    val account = it
                    val isFromApple = account?.subscription?.integrator?.isApple == true

                    if (isFromApple) {
                        this.isFromApple = true
                    }

                    // The plans are loaded and shown only after the account check, so the Apple
                    // flag is already known.
                    onMonthClicked()
                }
        }
    }

    fun onPremiumClicked() {
        view?.showUpgradeConfirmationDialog(premiumPlan)
    }

    fun onSuperPremiumClicked() {
        view?.showUpgradeConfirmationDialog(superPremiumPlan)
    }

    fun onMonthClicked() {
        currentPeriod = Period.MONTH
        reloadPlans(currentPeriod)
        view?.update(premiumPlan, superPremiumPlan)
    }

    fun onYearClicked() {
        currentPeriod = Period.YEAR
        reloadPlans(currentPeriod)
        view?.update(premiumPlan, superPremiumPlan)
    }

    fun refresh() {
        reloadPlans(currentPeriod)
        view?.update(premiumPlan, superPremiumPlan)
    }

    /**
     * Both lookups use the same period; for example, YEAR loads the yearly premium and super
     * premium plans. A failed lookup throws from the error callback instead of keeping the
     * previous plan.
     */
    private fun reloadPlans(period: Period) {
        planProvider.get(PlanType.PREMIUM, period)
            .subscribe({
                this.premiumPlan = it
            }, {
                throw Exception("Premium plan not found for period '${period}' on use case")
            })

        planProvider.get(PlanType.SUPERPREMIUM, period)
            .subscribe({
                this.superPremiumPlan = it
            }, {
                throw Exception("Super premium plan not found for period '${period}' on use case")
            })
    }

    fun startUpgrade(plan: SubscriptionPlan) {
        // Apple subscriptions cannot be upgraded here
        if (isFromApple) {
            view?.showAppleDialog()
            return
        }

        view?.showLoading()

        accountRepository
            .upgradePlan(Checkout(plan, null))
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribeOnce({ status ->
                trackSubcription(plan)
                trackPayment(plan)
                view?.hideLoading()
                // The non-null assertion throws if the upgrade emits a null status.
                view?.showResultDialog(status!!, plan)
            }, {
                // On failure no metrics events are posted, and the loading indicator is hidden
                // before the error shows.
                view?.hideLoading()
                view?.showGenericErrorMessage()
            })
    }

    private fun trackSubcription(plan: SubscriptionPlan) {
        oldSubscriptionPlan?.let {
            EventBus.getDefault()
                .post(
                    SubscriptionChangeEvent(
                        newPlan = plan,
                        oldPlanName = it.name,
                        oldPlanType = it.type
                    )
                )
        }
    }

    private fun trackPayment(plan: SubscriptionPlan) {
        // Posted after every successful upgrade, even when oldSubscriptionPlan is null, with the
        // plan's SKU and price, the literal "unknown" and true.
        EventBus.getDefault()
            .post(PayEvent(
                plan.sku,
                plan.price,
                "unknown",
                true)
            )
    }
}
