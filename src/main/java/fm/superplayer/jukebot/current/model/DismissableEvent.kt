/*
 * Contract for events that carry an optional, mutable EventAction.
 */
package fm.superplayer.jukebot.current.model

interface DismissableEvent {
    var action: EventAction?
}
