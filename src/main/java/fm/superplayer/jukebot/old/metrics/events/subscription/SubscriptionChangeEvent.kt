/*
 * Its constructor takes the new SubscriptionPlan, the old PlanType and the old plan name, but the
 * class declares no members.
 */
package fm.superplayer.jukebot.old.metrics.events.subscription

import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.old.api.model.PlanType

class SubscriptionChangeEvent(
    newPlan: SubscriptionPlan,
    oldPlanType: PlanType,
    oldPlanName: String
)
