/*
 * D3 interview event whose action stays null until it is assigned.
 */
package fm.superplayer.jukebot.current.model

class D3InterviewEvent (override var action: EventAction? = null) : DismissableEvent
