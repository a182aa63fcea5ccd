/*
 * Wraps a single optional album under the field album, null by default.
 */
package fm.superplayer.jukebot.current.model

class AlbumWrapper(val album: Album? = null)
