/*
 * Keeps favorite playlist keys in a process-wide sorted set held only in memory, so duplicate keys
 * collapse to one.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache
import fm.superplayer.jukebot.current.model.Playlist
import java.util.TreeSet

object InMemoryFavoritesCache : FavoritesCache {

    private val playlists = TreeSet<String>()

    override fun add(key: String) {
        playlists.add(key)
    }

    override fun remove(key: String) {
        playlists.remove(key)
    }

    /**
     * Clears first, so a null playlist key throws with the set already emptied.
     */
    override fun replaceAll(playlists: MutableList<out Playlist>) {
        this.playlists.clear()
        playlists.map {
            it.key!!
        }.run {
            this@InMemoryFavoritesCache.playlists.addAll(this)
        }
    }

    override fun isFavorite(key: String): Boolean {
        return playlists.contains(key)
    }
}
