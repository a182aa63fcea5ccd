/*
 * Wraps one optional artist under the field artist, null by default.
 */
package fm.superplayer.jukebot.current.model

class ArtistWrapper(val artist: Artist? = null)
