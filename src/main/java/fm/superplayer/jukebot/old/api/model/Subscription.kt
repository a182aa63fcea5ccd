/*
 * An immutable subscription record with its status, price, start date, plan, integrator and
 * account. Changing the price or date means building a new instance through clone.
 */
package fm.superplayer.jukebot.old.api.model

import fm.superplayer.jukebot.current.model.SubscriptionStatus
import java.util.Date

open class Subscription(
    val id: String? = null,
    val status: SubscriptionStatus? = null,
    val price: Double? = null,
    val createdAt: Date? = null,
    val plan: String? = null,
    val planDescription: String? = null,
    val integrator: Integrator? = null,
    val account: Account? = null,
    val autoRenewable: Boolean = false
) {
    /**
     * Builds a new Subscription with the given price and date, which may be null. All other fields
     * are passed on as they are, so the integrator and account objects are shared with the
     * original.
     */
    fun clone(price: Double?, createdAt: Date?) : Subscription {
        return Subscription(
            this.id,
            this.status,
            price,
            createdAt,
            this.plan,
            this.planDescription,
            this.integrator,
            this.account,
            this.autoRenewable
        )
    }
}
