/*
 * Carries only the integer position of a tapped similar artist.
 */
package fm.superplayer.jukebot.current.model

class ArtistSimilarTapEvent(val position: Int)
