/*
 * The contract the detail presenter drives: it supplies the key to load and shows the loading,
 * error and loaded states plus the trial dialogs.
 */
package fm.superplayer.jukebot.current.presentation.playables

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.GroupPlayable

interface PlayableDetailView<in T : GroupPlayable> {
    val playableKey: String
    fun setupList(audioQuality: AudioQuality)
    fun showErrorState()
    fun showLoadingState()
    fun showFeatureNotAvailable(e: FeatureNotAvailableException)
    /**
     * Returns whether the dialog was shown; the presenter clears its first-play flag only on true.
     */
    fun showFirstPlayDialog(trialRemainingDays: Long): Boolean
    fun showFirstOfflinePlayDialog(trialRemainingDays: Long)
    fun bind(playable: T)
    fun updatePlayable(playable: T)
}
