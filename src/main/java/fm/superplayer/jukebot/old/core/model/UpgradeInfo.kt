/*
 * Holds plan-upgrade billing figures and derives the amount still due on the plan.
 */
package fm.superplayer.jukebot.old.core.model

import java.util.Date

class UpgradeInfo(
        val payed: Double?,
        val valuePendingForNextBilling: Double?,
        val creditValue: Double?,
        val daysOfCredit: Int?,
        val nextBilling: Date?,
        val plan: Plan?
    ) {

        val difference: Double
            get() = plan?.let {
                // With price 29.9 and payed 9.9 this gives 20.0. A null payed gives the full
                // price, and a null plan gives 0.0.
                if (payed == null) it.price else it.price - payed
            } ?: 0.0
    }
