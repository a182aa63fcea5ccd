/*
 * Looks up subscription plans as single-value Rx streams, either by plan type and period or by a
 * string key.
 */
package fm.superplayer.jukebot.shared

import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.old.api.model.PlanType
import rx.Single

interface PlansProvider {
    /**
     * When the payment argument is omitted, it defaults to PAID.
     */
    fun get(type: PlanType, period: Period, payment: PlanPayment = PlanPayment.PAID): Single<SubscriptionPlan>

    fun get(key: String): Single<SubscriptionPlan>
}
