/*
 * Pairs a partner with a subscription plan, and both are required.
 */
package fm.superplayer.jukebot.current.infra.api.models

data class ValidationCouponResponse(
        val partner: PartnerResponse,
        val plan: SubscriptionPlanResponse
)
