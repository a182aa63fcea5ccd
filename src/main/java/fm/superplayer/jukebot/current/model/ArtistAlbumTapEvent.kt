/*
 * Carries only a required name for a tap on an artist album.
 */
package fm.superplayer.jukebot.current.model

class ArtistAlbumTapEvent(val name: String)
