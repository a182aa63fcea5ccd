/*
 * Marks tracks as loved or hated through two repositories, with each love or hate removing the
 * track from the opposite list first. `modifyTrack` binds a playlist and track into a helper, and
 * the caller then picks one of four actions. Each action shows a toast and runs the optional
 * callback on failure. When a playlist is set, the action also posts a matching event on the
 * default EventBus.
 */
package fm.superplayer.jukebot.old.favorites.manager

import android.content.Context
import android.widget.Toast
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository
import fm.superplayer.jukebot.old.jukebot.event.player.HateEvent
import fm.superplayer.jukebot.old.jukebot.event.player.LoveEvent
import fm.superplayer.jukebot.old.jukebot.event.player.UndoHateEvent
import fm.superplayer.jukebot.old.jukebot.event.player.UndoLoveEvent
import org.greenrobot.eventbus.EventBus

class LoveHateManager(
    private val context: Context,
    internal val lovedMusicsRepository: LovedMusicsRepository,
    internal val hatedMusicsRepository: HatedMusicsRepository) {

    fun modifyTrack(playlist: GenericPlaylist?, track: Track, time: Long): LoveHateHelper {
        return LoveHateHelper(playlist, track, time)
    }

    fun modifyTrack(playlist: GenericPlaylist?, track: Track): LoveHateHelper {
        return LoveHateHelper(playlist, track, 0L)
    }

    /**
     * As an inner class, the helper uses the manager's context and repositories.
     */
    inner class LoveHateHelper(var playlist: GenericPlaylist?, var track: Track, time: Long) {

        /**
         * Computed once at construction, so assigning a new `track` later does not change it.
         */
        private val isTrackValid = track.trackKey != null

        /**
         * The callback runs only on failure paths, after the long toast is shown.
         */
        private fun onActionFailure(messageId: Int, function: (() -> Unit)?) {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
            function?.invoke()
        }

        fun love(function: (() -> Unit)?) {
            if (isTrackValid) {
                // The hated check completes before the add, so a track never ends up in both lists
                // through this path.
                hatedMusicsRepository.contains(track.trackKey).subscribeOnce {
                    if (it)
                        // This remove passes no failure callback, so only the add's failure
                        // reaches the user.
                        hatedMusicsRepository.remove(track)
                    lovedMusicsRepository.add(track, playlist) {
                        onActionFailure(R.string.love_track_add_error, function)
                    }
                    // The event is posted as soon as the add is called and does not depend on the
                    // failure callback.
                    if (playlist != null) {
                        val loveEvent = LoveEvent(track, playlist!!.name, 0)
                        EventBus.getDefault().post(loveEvent)
                    }
                }
            } else {
                // A track without a key never reaches the repositories.
                onActionFailure(R.string.love_track_add_error, function)
            }
        }

        fun undoLove(function: (() -> Unit)?) {
            if (isTrackValid) {
                // Unlike `love`, there is no contains check; the remove is attempted directly.
                lovedMusicsRepository.remove(track) {
                    onActionFailure(R.string.love_track_remove_error, function)
                }
                // With no playlist, no event is posted, but the repository change still happens.
                if (playlist != null) {
                    val loveEvent = UndoLoveEvent(track, playlist!!.name, 0)
                    EventBus.getDefault().post(loveEvent)
                }
            } else {
                onActionFailure(R.string.love_track_remove_error, function)
            }
        }

        fun hate(function: (() -> Unit)?) {
            if (isTrackValid) {
                // Mirrors `love` with the roles swapped: a loved track is unmarked before it is
                // added to the hated list.
                lovedMusicsRepository.contains(track.trackKey).subscribeOnce {
                    if (it)
                        // This remove gives no toast on failure, as in `love`.
                        lovedMusicsRepository.remove(track)
                    hatedMusicsRepository.add(track, playlist) {
                        onActionFailure(R.string.hate_track_add_error, function)
                    }
                    // The event is posted whenever a playlist is set, even if the add later
                    // reports a failure.
                    if (playlist != null) {
                        val loveEvent = HateEvent(track, playlist!!.name, 0)
                        EventBus.getDefault().post(loveEvent)
                    }
                }
            } else {
                onActionFailure(R.string.hate_track_add_error, function)
            }
        }

        fun undoHate(function: (() -> Unit)?) {
            if (isTrackValid) {
                // The failure message is specific to removing a hated track.
                hatedMusicsRepository.remove(track) {
                    onActionFailure(R.string.hate_track_remove_error, function)
                }
                if (playlist != null) {
                    val loveEvent = UndoHateEvent(track, playlist!!.name, 0)
                    EventBus.getDefault().post(loveEvent)
                }
            } else {
                // A track without a key fails right away with the same message as a failed remove.
                onActionFailure(R.string.hate_track_remove_error, function)
            }
        }
    }
}
