/*
 * Type of a partner plan, stored in PartnerPlan and parcelled by constant name.
 */
package fm.superplayer.jukebot.current.model

enum class PartnerPlanType {
    PRE, POS
}
