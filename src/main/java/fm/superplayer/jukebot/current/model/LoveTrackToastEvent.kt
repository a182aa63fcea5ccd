/*
 * A DismissableEvent whose mutable action is null unless a value is passed or assigned later.
 */
package fm.superplayer.jukebot.current.model

class LoveTrackToastEvent internal constructor(
    override var action: EventAction? = null
) : DismissableEvent
