/*
 * A DismissableEvent holding an optional action, settable at construction or later.
 */
package fm.superplayer.jukebot.current.model

class OfflinePlayToastEvent internal constructor(
    override var action: EventAction? = null
) : DismissableEvent
