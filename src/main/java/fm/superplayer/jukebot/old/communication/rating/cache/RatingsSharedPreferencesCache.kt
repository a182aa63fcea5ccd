/*
 * Stores one RatingPlaylists object through CachedModel under a fixed key, with an expiration time
 * of -1.
 */
package fm.superplayer.jukebot.old.communication.rating.cache

import fm.superplayer.jukebot.old.communication.rating.RatingPlaylists
import fm.superplayer.jukebot.old.core.loader.CachedModel

class RatingsSharedPreferencesCache: CachedModel<RatingPlaylists>(RatingPlaylists::class.java) {

    override fun getKey() = "RATING_PLAYLIST_CACHE"

    override fun getExpirationTime(): Long = -1
}
