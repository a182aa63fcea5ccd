/*
 * Carries a required type string for a see-all tap on an artist.
 */
package fm.superplayer.jukebot.current.model

class ArtistSeeAllTapEvent(val type: String)
