/*
 * Contract for a screen that shows options for one playable. It has state setters led by
 * bindOptions, dialogs and messages for download, streaming and error cases, and exposes the
 * playable and whether it is now playing.
 */
package fm.superplayer.jukebot.current.presentation.playables.options

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playable

interface OptionsView {
    fun bindOptions(state: PlayableOptionState)
    fun showRemoveDialog()
    fun showPauseDialog()
    fun showAudioQualityChangeMessage(quality: AudioQuality)
    fun showDownloadWhenWifiNotConnectedError()
    fun showDownloadWhenWifiNotConnectedWarning()
    fun showDownloadWhenOfflineError()
    fun showFeatureNotAvailableError(featureNotAvailableException: FeatureNotAvailableException)
    fun showWaitForDownloadMessage()
    fun showGenericErrorMessage()
    fun setAudioQualityState(quality: AudioQuality)
    fun setDownloadStatus(downloadStatus: DownloadStatus)
    fun setFavoriteState(favorite: Boolean)
    /**
     * Nullable, so callers must handle a view that has no playable.
     */
    val playable: Playable?
    fun showStreamingWhenWifiNotConnectedWarning()
    fun showDuplicatedDownloadError()
    fun showStreamingQualityHint()
    val isNowPlaying: Boolean
    fun showFirstDownloadPopup(size: Long): Boolean
    fun showFirstFavoritePopup(itemCount: Long)
    fun onDownloadStarted()
}
