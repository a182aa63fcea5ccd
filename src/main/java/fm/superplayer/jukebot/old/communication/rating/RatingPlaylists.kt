/*
 * Keeps rating records in a list, and add removes earlier records with the same playlistId before
 * appending, so each id keeps only its newest record. Records with a null playlistId skip the
 * removal and can pile up.
 */
package fm.superplayer.jukebot.old.communication.rating

import fm.superplayer.jukebot.old.core.model.RatingPlaylist

class RatingPlaylists {
    val ratingPlaylistList: MutableList<RatingPlaylist> = ArrayList()

    fun add(ratedPlaylist: RatingPlaylist) {
        if (ratedPlaylist.playlistId != null) {
            removeAll(ratedPlaylist.playlistId!!)
        }
        ratingPlaylistList.add(ratedPlaylist)
    }

    private fun removeAll(playlistId: String) {
        val collection = ratingPlaylistList.filter { it -> it.playlistId == playlistId }
        if (collection.isNotEmpty()) {
            ratingPlaylistList.removeAll(collection)
        }
    }
}
