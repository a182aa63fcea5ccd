/*
 * Supplies one fixed event name when unsubscription completes, whatever plan type and name are
 * given.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

import fm.superplayer.jukebot.old.api.model.PlanType

class UnsubscriptionCompletedEvent(planType: PlanType, planName: String) {
    val eventName: String
        get() = "Unsubscription Completed"
}
