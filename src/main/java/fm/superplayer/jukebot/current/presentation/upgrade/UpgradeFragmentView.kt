/*
 * Declares what the upgrade presenter needs from its screen: show both plans for the current
 * period, confirm a chosen plan, report the upgrade status, or explain the Apple restriction.
 */
package fm.superplayer.jukebot.current.presentation.upgrade

import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.mvp.MvpView
import fm.superplayer.jukebot.old.core.model.UpgradeInfo

interface UpgradeFragmentView : MvpView {

    fun update(premiumPlan: SubscriptionPlan, superPremiumPlan: SubscriptionPlan)

    fun showUpgradeConfirmationDialog(plan: SubscriptionPlan)

    fun showResultDialog(status: UpgradeInfo, plan: SubscriptionPlan)

    fun showAppleDialog()
}
