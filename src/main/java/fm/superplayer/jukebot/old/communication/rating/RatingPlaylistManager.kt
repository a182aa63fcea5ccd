/*
 * Counts plays of eligible playlists in memory and decides when to ask the user to rate one.
 * play() raises the count, then checkShowRate asks featureValidatorUseCase for permission and, on
 * the main thread, checks eligibility again and loads stored ratings. It stops if this playlist
 * was rated within 30 days or the first stored rating is under an hour old. Otherwise it posts
 * RatePlaylistEvent on the default EventBus and emits on showRatingSubject. Both onRating and
 * onCloseRatePopup store a rating record, which feeds later cooldown checks.
 */
package fm.superplayer.jukebot.old.communication.rating

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.communication.rating.event.RatePlaylistEvent
import fm.superplayer.jukebot.old.communication.rating.repository.RatingRepository
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.RatingPlaylist
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import org.greenrobot.eventbus.EventBus
import rx.subjects.PublishSubject

class RatingPlaylistManager(private val ratingRepository: RatingRepository, private val featureValidatorUseCase: FeatureValidatorUseCase) {

    /**
     * Keyed by playlist id and lost when the manager is discarded.
     */
    private var plays: HashMap<String, Int> = HashMap()
    private var isRatedToday = false

    private val ONE_MINUTE = (1000 * 60).toLong()

    private val ONE_HOUR = 60 * ONE_MINUTE

    /**
     * A count must exceed this to go on, so the 4th play is the first that can trigger a prompt.
     */
    private val PLAYS_TO_RATE = 3

    private val INTERVAL_RATING = ONE_HOUR

    /**
     * 720 hours, which is 30 days: 3,600,000 ms × 720 = 2,592,000,000 ms.
     */
    private val INTERVAL_RATING_PLAYLIST = INTERVAL_RATING * 24 * 30

    private val showRatingSubject = PublishSubject.create<GenericPlaylist>()


    fun play(playlist: GenericPlaylist) {
        if (isRatedToday || !isValidPlaylist(playlist)) {
            return
        }

        val id = playlist.id
        if (plays.containsKey(id)) {
            // The id is non-null here because isValidPlaylist rejected null ids above.
            plays[id!!] = plays[id]!! + 1
        } else {
            plays.put(id!!, 1)
        }

        checkShowRate(playlist)
    }



    private fun checkShowRate(playlist: GenericPlaylist) {
        // The empty error handler drops any failure from the feature check, so no prompt is shown.
        featureValidatorUseCase.canEvaluatePlaylist()
                .saveMainThread()
                .subscribe({
                    if (hasAlreadyEvaluated(playlist)) {
                        return@subscribe
                    }

                    // Counts 1 to 3 return here, and a count of 4 goes on.
                    if (plays[playlist.id]!! <= PLAYS_TO_RATE) {
                        return@subscribe
                    }

                    ratingRepository.getRatings().subscribeOnce ({ ratingPlaylists ->
                        val list = ratingPlaylists.filter { playlist.id == it.playlistId }.toMutableList()
                        // Takes the first of all stored ratings, not only this playlist's, so a
                        // recent rating of any playlist blocks the prompt.
                        val ratedPlaylist = if (ratingPlaylists.isNotEmpty()) ratingPlaylists.first() else null
                        // Only the first matching record is checked, and its ratedAt must be
                        // non-null or the call throws.
                        val wasPlaylistRatedInLastMonth = wasPlaylistRatedInLastMonth(list)
                        val alreadyRatedToday = alreadyRatedToday(ratedPlaylist)

                        if (wasPlaylistRatedInLastMonth || alreadyRatedToday) {
                            return@subscribeOnce
                        }
                        if (playlist.id != null && playlist.name!=null) {
                            EventBus.getDefault().post(RatePlaylistEvent(playlist.id!!, playlist.name!!))
                        }
                        showRatingSubject.onNext(playlist)
                    })

                }) {} //Do nothing
    }

    private fun hasAlreadyEvaluated(playlist: GenericPlaylist): Boolean {
        val id = playlist.id
        val isInvalid = isRatedToday || !isValidPlaylist(playlist)
        val hasNoPlays = !plays.containsKey(id)
        return isInvalid || hasNoPlays
    }

    fun onRating(playlistId: String) {
        ratingRepository.addRatingPlaylist(playlistId)
    }

    fun onCloseRatePopup(playlistId: String) {
        ratingRepository.addRatingPlaylist(playlistId)
    }

    private fun wasPlaylistRatedInLastMonth(list: List<RatingPlaylist>?): Boolean {
        if (list == null || list.size <= 0) {
            return false
        } else {
            val ratedPlaylist = list[0]
            val ratedAtDate = ratedPlaylist.ratedAt
            val ratedPlaylistAtWithInterval = ratedAtDate!!.time + INTERVAL_RATING_PLAYLIST
            return ratedPlaylistAtWithInterval > System.currentTimeMillis()
        }
    }

    private fun alreadyRatedToday(ratedPlaylist: RatingPlaylist?): Boolean {
        if (ratedPlaylist == null) {
            return false
        }

        val ratedAtDate = ratedPlaylist.ratedAt
        val ratedPlaylistAtWithInterval = ratedAtDate!!.time
        // True when that rating falls within the last INTERVAL_RATING (one hour).
        return ratedPlaylistAtWithInterval > System.currentTimeMillis() - INTERVAL_RATING
    }

    private fun isValidPlaylist(playlist: GenericPlaylist?): Boolean {
        // Accepts only non-user playlists that have an id and are flagged as playlists.
        return playlist != null && playlist.id != null && !playlist.isUserPlaylist && playlist.isPlaylist
    }
}
