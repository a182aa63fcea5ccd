/*
 * Presenter-driven row: receives playback flag, enqueued flag, percent progress.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

interface PromotionDetailListenViewHolderView {
    fun updatePlayer(isPlaying: Boolean, isPromotionTrackEnqueued: Boolean, trackProgress: Int)
}
