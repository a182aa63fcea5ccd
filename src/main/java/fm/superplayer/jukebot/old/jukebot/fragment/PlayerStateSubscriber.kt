/*
 * Reacts to two flags, whether offline mode is enabled and whether downloaded tracks exist, by
 * reloading the track lists and choosing how the now-playing panel is shown. It subscribes once to
 * the player's track stream and drops spot entries. In offline mode it calls shuffle and keeps
 * only tracks with a downloaded file, then feeds both adapters on the main thread. The panel
 * decision runs right away, before the tracks have loaded.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import fm.superplayer.jukebot.current.utils.extensions.shuffle
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import org.jetbrains.anko.act
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.io.File
import kotlin.math.min

class PlayerStateSubscriber(private val fragment: NowPlayingFragment) : Action1<Pair<Boolean, Boolean>> {
    override fun call(pair: Pair<Boolean, Boolean>) {
        val isOfflineEnabled = pair.first
        val hasDownloadedTracks = pair.second

        fragment.playerStateProvider.getTracksObserver().map { list ->
            list.filter { !it.isSpot }.toMutableList().apply {
                if (isOfflineEnabled) shuffle()
            }
        }.map { tracks ->
            // In offline mode only tracks with a downloaded file are kept
            tracks.filter { !isOfflineEnabled || File(fragment.act.filesDir, "${it.trackKey}.spl").exists() }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOnce { list ->
            fragment.contentAdapter.onLoadTracks(list)
            // The second argument is a third of the list, capped at 20: 90 tracks give 20, 30 give
            // 10, and fewer than 3 give 0.
            fragment.musicsAdapter.setData(list, min(20, list.size/3))
        }

        if (isOfflineEnabled) {
            if (fragment.isPlaying && !hasDownloadedTracks) {
                fragment.showOfflinePopup()
            } else if (!hasDownloadedTracks) {
                fragment.listener.hideNowPlaying()
            }
        } else {
            fragment.listener.collapseNowPlaying()
        }
    }
}
