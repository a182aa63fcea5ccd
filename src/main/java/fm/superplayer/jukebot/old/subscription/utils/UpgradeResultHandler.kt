/*
 * Shows a confirmation dialog after a plan change, with a message chosen from the previous plan,
 * the new plan and the UpgradeInfo for the change. handle stores the info in a field and then
 * calls one private handler. Each handler fills a resource string with toMoney amounts or a dd/MM
 * billing date and passes it to openDialog. Confirming the dialog restarts MainActivity as a new
 * task. handle must run first, because the handlers read the stored info.
 */
package fm.superplayer.jukebot.old.subscription.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.utils.extensions.formatTo
import fm.superplayer.jukebot.current.utils.extensions.periodToText
import fm.superplayer.jukebot.current.utils.extensions.toMoney
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.model.UpgradeInfo
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog

/**
 * oldPlan is fixed for each instance, so one handler instance serves changes away from a single
 * plan.
 */
class UpgradeResultHandler(val context: Context, private val oldPlan: PlanType) {

    private var upgradeInfo: UpgradeInfo? = null

    fun handle(upgradeInfo: UpgradeInfo, newPlanType: PlanType) {
        this.upgradeInfo = upgradeInfo

        // Branches are tested in order and the first match wins, so a PREMIUM_OLD to SUPERPREMIUM
        // change takes the first branch, not the second. Any pair that matches no branch shows a
        // generic error toast and no dialog.
        when {
            oldPlan == PlanType.PREMIUM_OLD -> {
                handleUpgradeFromGoogle()
            }
            newPlanType == PlanType.SUPERPREMIUM -> {
                handleUpgradeFromPagarme()
            }
            oldPlan == PlanType.SUPERPREMIUM && newPlanType == PlanType.PREMIUM -> {
                handleDowngradeFromPagarme()
            }
            newPlanType == PlanType.PREMIUM_OLD -> {
                handleDowngrade()
            }
            else -> Toast.makeText(context, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun handleDowngradeFromPagarme() {
        openDialog("")
    }

    private fun handleUpgradeFromGoogle() {
        // A null creditValue makes this check false, so the else message is used.
        if (isCreditLessThanOne()) {
            openDialog(String.format(context.getString(R.string.upgrade_success_credit_less_one_real_from_google),
                upgradeInfo?.creditValue?.toMoney(),
                upgradeInfo?.difference?.toMoney())
            )
        } else {
            openDialog(String.format(context.getString(R.string.upgrade_success_credit_less_one_month_from_google),
                upgradeInfo?.creditValue?.toMoney(),
                upgradeInfo?.payed?.toMoney())
            )
        }
    }

    private fun handleUpgradeFromPagarme() {
        if (isCreditLessThanOne()) {
            openDialog(String.format(context.getString(R.string.upgrade_success_credit_less_one_real_from_pagarme),
                upgradeInfo?.payed?.toMoney(),
                upgradeInfo?.nextBilling?.formatTo("dd/MM"))
            )
        } else {
            openDialog(String.format(context.getString(R.string.upgrade_success_credit_less_one_real_from_pagarme),
                upgradeInfo?.difference?.toMoney(),
                upgradeInfo?.nextBilling?.formatTo("dd/MM"))
            )
        }
    }

    private fun handleDowngrade() {
        var msg = context.getString(R.string.downgrade_success_description)

        if (upgradeInfo?.plan != null) {
            val stringRes = context.getString(R.string.downgrade_success_description_with_price)

            // Only a duration of exactly 30 gives the monthly wording; any other duration, such as
            // 365, gives the yearly one.
            val billing = if (upgradeInfo!!.plan!!.duration == 30) context.periodToText(Period.MONTH).toLowerCase() else context.periodToText(Period.YEAR).toLowerCase()
            var formattedDate = upgradeInfo!!.nextBilling?.formatTo("dd/MM")
            // Formats to two decimals and swaps the dot for a comma, so a price of 19.9 becomes
            // "19,90".
            val price = String.format("%.2f", upgradeInfo!!.plan!!.price).replace(".", ",")

            msg = String.format(stringRes, formattedDate ,price, billing)
        }

        openDialog(msg)
    }

    private fun isCreditLessThanOne(): Boolean {
        // Returns false when either the info or its credit is null, so missing credit is treated
        // as at least one.
        return if (upgradeInfo != null && upgradeInfo?.creditValue != null) {
            (upgradeInfo?.creditValue!! < 1.0)
        } else {
            false
        }
    }

    private fun openDialog(msg: String) {
        // Only the confirm action navigates; the second lambda is an empty action.
        ConfirmationDialog(context, {
            val i = Intent(context.applicationContext, MainActivity::class.java)
            // Together with FLAG_ACTIVITY_NEW_TASK, this clears the existing task, so MainActivity
            // becomes the only screen on the back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }, { }, context.getString(R.string.upgrade_success_title), msg, context.getString(R.string.understood)).show()
    }
}
