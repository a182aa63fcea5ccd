package fm.superplayer.jukebot.current.model

/**
 * Toast Model used to pack data to be showed as a toast
 */
class FavoriteToastEvent(override var action: EventAction? = null) : DismissableEvent
