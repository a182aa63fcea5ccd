/*
 * Dismissable event whose optional action starts null and can be set later.
 */
package fm.superplayer.jukebot.current.model

class ConversionAlbumPlayTrialEvent(override var action: EventAction? = null) : DismissableEvent
