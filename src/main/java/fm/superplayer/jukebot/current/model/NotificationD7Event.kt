/*
 * A DismissableEvent whose action can be reassigned after construction and starts null.
 */
package fm.superplayer.jukebot.current.model

class NotificationD7Event internal constructor(
    override var action: EventAction? = null
) : DismissableEvent
