/*
 * Mutable subscription response that toSubscription converts into the domain Subscription,
 * tolerating a missing plan or integrator but not a missing status.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.old.core.model.Integrator
import fm.superplayer.jukebot.old.core.model.Subscription

import java.util.Date

class SubscriptionResponse(
        var status: String? = null,
        var startAt: Date? = null,
        var plan: PlanResponse? = null,
        var integrator: PlanIntegratorResponse? = null) {

    fun toSubscription(): Subscription {
        // A null status makes !! throw NullPointerException. The value is lowercased before
        // lookup, so "ACTIVE" maps to ACTIVE, while an unknown value makes fromApi throw
        // IllegalArgumentException.
        val status = SubscriptionStatus.fromApi(status!!.toLowerCase())
        val planId = plan?.key
        val planName = plan?.description
        // The second Integrator argument keeps its default value
        val integrator = Integrator(integrator?.type, name = integrator?.type)
        val effectivePrice = plan?.price
        val startedAt = startAt
        // A missing plan or a missing flag both make the subscription non-renewable.
        val autoRenewable = plan?.autoRenewable ?: false

        // The first, seventh and ninth arguments are passed as null because this response carries
        // no value for them.
        return Subscription(null, status, planId, planName, integrator, effectivePrice,
                null, startedAt, null, autoRenewable)
    }
}
