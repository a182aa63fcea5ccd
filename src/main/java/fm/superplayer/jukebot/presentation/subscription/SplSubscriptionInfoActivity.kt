/*
 * Shows the subscription info screen on top of BaseSubscriptionInfoActivity and wires its two
 * buttons. onCreate injects the navigator, sends cancel clicks to it, and reads the cached account
 * so that change-plan clicks can be routed by that account. Apple or Kiwi integrators get a
 * dialog, PREMIUM_OLD goes to the upgrade screen, DOWNGRADED gets a dialog, and any other account
 * goes to ChangeSubscriptionActivity. When the base class reports a loaded subscription, the
 * cancel button is hidden if that subscription is CANCELED.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.os.Bundle
import android.view.View

import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.jetbrains.anko.act

/**
 * SuperPlayer customization with subscription cancel flow.
 */
class SplSubscriptionInfoActivity : BaseSubscriptionInfoActivity() {

    @Inject
    lateinit var subscriptionNavigator: SubscriptionNavigator

    private val cancelButton by lazy { findViewById<View>(R.id.cancel_button) }
    val changePlanButton by lazy { findViewById<View>(R.id.change_plan_button) }

    override fun getContentViewId() = R.layout.activity_subscription_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and before the listeners, so subscriptionNavigator
        // is set before any cancel click can read it.
        FlavorScreensComponent.init(this).inject(this)

        cancelButton.setOnClickListener {
            subscriptionNavigator.startCancelSubscriptionActivity()
        }

        // The change-plan button gets its listener only once the account arrives, so clicks on it
        // do nothing here until then.
        accountCache.get()
                .subscribeOnIo()
                .subscribe { account ->
                    changePlanButton.setOnClickListener { onClickChangePlans(account) }
                }
    }

    /*
    * We should consider that AppleIntegrator cannot start a new subscription or change plans
    * if the user is subscribed, we should block this action and show a dialog with the reason.
    * */

    fun onClickChangePlans(account: Account?) {
        val isAppleIntegrator = account?.subscription?.integrator?.isApple
        val isKiwiIntegrator = account?.subscription?.integrator?.isKiwi

        // Order matters: an Apple or Kiwi subscriber on PREMIUM_OLD gets the dialog, not the
        // upgrade screen. A null integrator flag counts as false, but the third branch needs a
        // non-null account.
        when {
            isAppleIntegrator ?: false -> ConfirmationDialog.showApplePlanExchangeDialog(this)
            isKiwiIntegrator ?: false -> ConfirmationDialog.showCarrierPlanExchangeDialog(this)
            account!!.isSubscribedOn(PlanType.PREMIUM_OLD) -> UpgradeActivity.startMe(this)
            else -> onClickToChangeNewPlans(account)
        }
    }

    private fun onClickToChangeNewPlans(account: Account?) {
        val accountStatus = account?.subscription?.status
        if (accountStatus != null && accountStatus == SubscriptionStatus.DOWNGRADED)
            ConfirmationDialog.showDowngradedDialog(this)
        else
            ChangeSubscriptionActivity.startMe(this.act)
    }

    override fun onSubscriptionLoad() {
        super.onSubscriptionLoad()

        setupCancelButton()
    }

    private fun setupCancelButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout; subscription comes
        // from the base class and is read here only after its load is reported.
        cancelButton.visibility = if (subscription.status == SubscriptionStatus.CANCELED) View.INVISIBLE else View.VISIBLE
    }
}
