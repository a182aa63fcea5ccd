/*
 * Wraps an optional list of albums under the field albums, null by default.
 */
package fm.superplayer.jukebot.current.model

class AlbumListWrapper(val albums: ArrayList<Album>? = null)
