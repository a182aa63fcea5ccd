package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.old.api.model.PlanType

/**
 * The plan an account had before a change: its type and its subscription plan name.
 */
class OldSubscriptionPlan(val type: PlanType, val name: String)
