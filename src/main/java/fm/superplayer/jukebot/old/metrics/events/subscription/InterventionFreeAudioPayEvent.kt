/*
 * PayEvent subclass that passes an empty extra and is created already finished.
 */
package fm.superplayer.jukebot.old.metrics.events.subscription

class InterventionFreeAudioPayEvent(
    plan: String,
    price: Double
) : PayEvent(plan, price, "", true)
