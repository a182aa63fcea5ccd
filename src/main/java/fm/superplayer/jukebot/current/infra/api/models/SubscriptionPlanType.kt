/*
 * Enumerates the two kinds of subscription plan carried in a plan response.
 */
package fm.superplayer.jukebot.current.infra.api.models

enum class SubscriptionPlanType {
    PRE,
    POS
}
