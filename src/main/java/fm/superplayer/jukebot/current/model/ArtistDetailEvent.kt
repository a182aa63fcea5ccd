/*
 * Carries only a required name for an artist detail event.
 */
package fm.superplayer.jukebot.current.model

class ArtistDetailEvent(val name: String)
