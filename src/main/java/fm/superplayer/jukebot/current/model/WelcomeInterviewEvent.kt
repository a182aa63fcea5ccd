/*
 * A dismissable event whose mutable action is null unless set.
 */
package fm.superplayer.jukebot.current.model

class WelcomeInterviewEvent(override var action: EventAction? = null) : DismissableEvent
