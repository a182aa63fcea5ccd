/*
 * The entry for the related-albums row in the album detail list.
 */
package fm.superplayer.jukebot.current.presentation.albums

import fm.superplayer.jukebot.current.model.Album

class MoreAlbums(
    val list: ArrayList<Album>
)
