/*
 * Dismissable event whose action is nullable, defaults to null and stays reassignable.
 */
package fm.superplayer.jukebot.current.model

class ConversionLoveHateFreeEvent(override var action: EventAction? = null) : DismissableEvent
