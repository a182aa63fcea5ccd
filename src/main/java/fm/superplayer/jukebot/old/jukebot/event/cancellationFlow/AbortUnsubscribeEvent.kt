/*
 * Supplies one fixed event name for abandoning unsubscription and holds no state.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

class AbortUnsubscribeEvent {
    val eventName: String
        get() = "Abort Unsubscription"
}
