/*
 * Keeps favorite playlist ids, with synchronous lookup, single add or remove, and bulk
 * replacement.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.Playlist

interface FavoritesCache {

    fun isFavorite(id: String): Boolean

    fun replaceAll(playlists: MutableList<out Playlist>)

    fun add(id: String)

    fun remove(id: String)
}
