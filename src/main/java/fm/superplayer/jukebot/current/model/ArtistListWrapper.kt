/*
 * Wraps an optional list of artists under the field artists, null by default.
 */
package fm.superplayer.jukebot.current.model

class ArtistListWrapper(val artists: ArrayList<Artist>? = null)
