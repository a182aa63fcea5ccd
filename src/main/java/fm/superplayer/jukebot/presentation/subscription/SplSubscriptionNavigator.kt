/*
 * Implements SubscriptionNavigator by starting activities from the given Activity. Opening the
 * subscription flow first loads the cached account. Apple or Kiwi integrators and DOWNGRADED
 * subscriptions get an explanatory dialog, and every other account is routed by its current plan
 * to the upgrade, change-plan or new-subscription screen. Cancel goes to CancelOptionsActivity and
 * paid checkout goes to PagarMeCheckoutActivity, while two of the interface calls do nothing.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.app.Activity

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import org.jetbrains.anko.startActivity

class SplSubscriptionNavigator(
    private val activity: Activity,
    private val accountCache: SingleCache<Account>
) : SubscriptionNavigator {

    override fun startSubscriptionInfoActivity() {
        activity.startActivity<SplSubscriptionInfoActivity>()
    }

    override fun startSubscriptionActivity() {

        accountCache.get()
            .saveMainThread()
            .subscribe({

                if (canChangePlan(it)) {
                    // A null account or plan falls back to FREE and so to SubscriptionActivity;
                    // PREMIUM and SUPERPREMIUM go to the change-plan screen instead of starting a
                    // new subscription.
                    val currentPlan = it?.currentPlan ?: PlanType.FREE

                    // checking if the user has an old subscription, if it does, we send to upgrade screen
                    when (currentPlan) {
                        PlanType.PREMIUM_OLD -> UpgradeActivity.startMe(activity)
                        PlanType.PREMIUM, PlanType.SUPERPREMIUM -> ChangeSubscriptionActivity.startMe(activity)
                        else -> SubscriptionActivity.startMe(activity)
                    }

                } else {
                    blockPlanChange(it)
                }
            }) {}
    }

    override fun startPaymentActivity() {}

    override fun subscriptionIfNeeded() {}

    override fun startCancelSubscriptionActivity() {
        activity.startActivity<CancelOptionsActivity>()
    }

    override fun startPaymentActivity(sku: String, status: CouponStatus?) {
        PagarMeCheckoutActivity.startMe(activity, sku, status)
    }

    /**
     * Ignores the feature and plan type and opens the regular subscription flow.
     */
    override fun startSubscriptionActivity(feature: PremiumFeature, planType: PlanType) {
        startSubscriptionActivity()
    }

    private fun isAppleIntegrator(account: Account?): Boolean {
        // Comparing with true maps a missing account, subscription or integrator to false.
        return account?.subscription?.integrator?.isApple == true
    }

    private fun isKiwiIntegrator(account: Account?): Boolean {
        return account?.subscription?.integrator?.isKiwi == true
    }

    private fun isDowngradedAccount(account: Account?): Boolean {
        val status = account?.subscription?.status
        return status != null && status == SubscriptionStatus.DOWNGRADED
    }

    /**
     * Unlike SplSubscriptionInfoActivity, the DOWNGRADED check here comes before any plan check,
     * so a downgraded PREMIUM_OLD account gets the downgraded dialog rather than the upgrade
     * screen.
     */
    private fun canChangePlan(account: Account?): Boolean {
        return !isAppleIntegrator(account) && !isKiwiIntegrator(account) && !isDowngradedAccount(account)
    }

    private fun blockPlanChange(account: Account?) {
        // This is called only when canChangePlan is false, so one branch always matches. When
        // several conditions hold, Apple wins over Kiwi, and Kiwi wins over DOWNGRADED.
        when {
            isAppleIntegrator(account) -> ConfirmationDialog.showApplePlanExchangeDialog(activity)
            isKiwiIntegrator(account) -> ConfirmationDialog.showCarrierPlanExchangeDialog(activity)
            isDowngradedAccount(account) -> ConfirmationDialog.showDowngradedDialog(activity)
        }
    }
}
