/*
 * A DismissableEvent whose only state is an optional action, which is null when absent.
 */
package fm.superplayer.jukebot.current.model

class PlayToastEvent(override var action: EventAction? = null) : DismissableEvent
