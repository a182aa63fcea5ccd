/*
 * Immutable subscription plan description with a trial flag derived from its payment kind.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.old.api.model.PlanType

class SubscriptionPlan(
        val sku: String,
        val name: String,
        val type: PlanType,
        val period: Period,
        val price: Double,
        val trialPeriod: PlanPayment) {

    /**
     * True for every trialPeriod except PlanPayment.PAID, so any other PlanPayment value counts as
     * a trial.
     */
    val isTrial: Boolean
        get() { return trialPeriod != PlanPayment.PAID }
}
