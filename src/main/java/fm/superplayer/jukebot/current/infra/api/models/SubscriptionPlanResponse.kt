/*
 * Describes a plan by its key, price, type and tier, and all four are required.
 */
package fm.superplayer.jukebot.current.infra.api.models

data class SubscriptionPlanResponse(
        val key: String,
        val price: Double,
        val type: SubscriptionPlanType,
        val level: SubscriptionPlanLevel
)
