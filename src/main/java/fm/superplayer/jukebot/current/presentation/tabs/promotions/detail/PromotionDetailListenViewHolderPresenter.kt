/*
 * Turns the player's state and track progress into play, enqueued and percent-progress values for
 * a promotion detail row, and pushes each result to the attached view. Each time either source
 * stream emits, combineLatest pairs the newest value of both and builds a private PlayerState. The
 * subscription is handed to addSubscription, and errors are swallowed by an empty handler.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import fm.superplayer.jukebot.current.model.TrackProgress
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import rx.Observable

class PromotionDetailListenViewHolderPresenter(private val playerStateProvider: PlayerStateProvider) : MvpPresenter<PromotionDetailListenViewHolderView>() {
    /**
     * The player stream is subscribed on every attach, not only when isFirstAttach is true.
     */
    override fun onViewAttached(isFirstAttach: Boolean) {
        super.onViewAttached(isFirstAttach)
        observerPlayer()
    }

    private fun observerPlayer() {
        // Emits nothing until both the player-state and the track-progress streams have emitted at
        // least once.
        val observer = Observable.combineLatest<fm.superplayer.jukebot.old.jukebot.model.PlayerState, TrackProgress, PlayerState>(playerStateProvider.getPlayerStateObserver(), playerStateProvider.getTrackProgressObservable()) { playerState, trackProgress ->
            val isPromotionTrack = playerState.currentTrack?.isPromotion ?: false
            // This local is what the view receives as isPlaying: true only while a promotion track
            // plays and has not reached its end.
            val isPromotionTrackEnqueued = isPromotionTrack && playerState.isPlaying && !trackProgress.hasReachedEnd()
            // A promotion track stays enqueued until it has been played to the end
            val isPromotionTrackNotFinished = if (isPromotionTrack && trackProgress.hasReachedEnd()) false else isPromotionTrack

            // The flag names shift here: the not-finished value is sent as
            // isPromotionTrackEnqueued. Progress becomes a percentage, so progress 45 of duration
            // 180 gives 100 * 45 / 180 = 25.
            PlayerState(isPlaying = isPromotionTrackEnqueued, isPromotionTrackEnqueued = isPromotionTrackNotFinished, trackProgress = (100 * trackProgress.progress / trackProgress.duration).toInt())

        }
            .saveMainThread()
            .subscribe({ playerState ->
                view?.updatePlayer(playerState.isPlaying, playerState.isPromotionTrackEnqueued, playerState.trackProgress)
            }, { })

        addSubscription(observer, true)
    }

    private inner class PlayerState(val isPlaying: Boolean, val isPromotionTrackEnqueued: Boolean, val trackProgress: Int)
}
