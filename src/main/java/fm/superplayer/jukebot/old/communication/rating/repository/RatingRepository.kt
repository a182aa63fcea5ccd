/*
 * Reads and appends playlist ratings held in a RatingsSharedPreferencesCache. getRatings emits the
 * stored list, newest ratedAt first, or an empty list when nothing is stored. addRatingPlaylist
 * adds an entry stamped with the current time and writes the whole object back.
 */
package fm.superplayer.jukebot.old.communication.rating.repository

import fm.superplayer.jukebot.old.communication.rating.RatingPlaylists
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache
import fm.superplayer.jukebot.old.core.model.RatingPlaylist

import java.util.Date

import rx.Observable

class RatingRepository(private var ratingsPrefereces: RatingsSharedPreferencesCache) {

    fun getRatings(): Observable<List<RatingPlaylist>> {
        return if (ratingsPrefereces.get() == null) Observable.just(mutableListOf()) else Observable.just(ratingsPrefereces.get()!!.ratingPlaylistList.sortedByDescending { it.ratedAt })
    }

    fun addRatingPlaylist(playlistId: String) {
        val ratingPlaylist = RatingPlaylist(playlistId, Date())
        // When the cache is empty a new RatingPlaylists is created, so the first rating creates
        // the stored object.
        val ratingPlaylists = ratingsPrefereces.get() ?: RatingPlaylists()
        ratingPlaylists.add(ratingPlaylist)
        ratingsPrefereces.store(ratingPlaylists)
    }
}
