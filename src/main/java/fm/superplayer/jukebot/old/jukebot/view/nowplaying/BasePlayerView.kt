/*
 * Abstract frame layout holding a player's progress bar and its play/pause, next and back buttons,
 * which subclasses supply. Track position and buffer percentage are both mapped onto a 0..1000
 * scale and clamped. The bar then animates from its current value to the new one over 500 ms.
 * setPlaying swaps the play/pause icon text, and setLoading enables or disables all three buttons
 * together.
 */
package fm.superplayer.jukebot.old.jukebot.view.nowplaying

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.view.IconTextView

abstract class BasePlayerView : FrameLayout {
    private val ANIMATION_DURATION: Long = 500
    /**
     * Both setters produce values on this scale. For example, 50% buffered becomes 500.
     */
    private val PROGRESS_BAR_MAX = 1000

    abstract val progressBar: ProgressBar
    abstract val playPauseButton: IconTextView
    abstract val nextButton: IconTextView
    abstract val backButton: IconTextView

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    private fun animateProgressBar(propertyName: String, from: Int, to: Int) {
        // ofInt drives the named property through its setter, so "progress" calls setProgress on
        // each frame.
        val animation = ObjectAnimator.ofInt(progressBar, propertyName, from, to)
        animation.setDuration(ANIMATION_DURATION).start()
    }

    // Clamps the value into the progress bar range 0..PROGRESS_BAR_MAX
    private fun adjustProgressProperty(value: Int): Int {
        if (value < 0) {
            return 0
        } else if (value > PROGRESS_BAR_MAX) {
            return PROGRESS_BAR_MAX
        } else {
            return value
        }
    }

    open fun setBufferPercentage(percentage: Int) {
        // Percent becomes tenths: 45 gives 450. Inputs above 100 clamp to 1000, and negative
        // inputs clamp to 0.
        val newProgress = adjustProgressProperty(percentage * 10)
        animateProgressBar("secondaryProgress", progressBar.getSecondaryProgress(), newProgress)
    }

    open fun setTrackProgress(
            position: Long,
            duration: Long
    ) {
        // A zero or negative duration would divide by zero or give a meaningless ratio, so the bar
        // is left unchanged.
        if (duration <= 0) return

        // Position 30000 of duration 120000 gives 0.25 * 1000 = 250. A position past the end
        // clamps to 1000.
        val newProgress = adjustProgressProperty(
                (position.toDouble() / duration.toDouble() * 1000).toInt()
        )
        animateProgressBar("progress", progressBar.getProgress(), newProgress)
    }

    open fun setPlaying(playing: Boolean) {
        // The icon shows the action a tap will take, so a playing track shows pause.
        val icon = if (playing) R.string.ic_player_pause else R.string.ic_player_play
        playPauseButton.setText(context.getString(icon))
    }

    open fun setLoading(loading: Boolean) {
        // Disabled views do not deliver clicks, so the listeners set below stay silent while
        // loading.
        playPauseButton.setEnabled(!loading)
        nextButton.setEnabled(!loading)
        backButton.setEnabled(!loading)
    }

    fun setOnPlayPauseClickListener(listener: View.OnClickListener) {
        playPauseButton.setOnClickListener(listener)
    }

    fun setOnNextClickListener(listener: View.OnClickListener) {
        nextButton.setOnClickListener(listener)
    }

    fun setOnBackClickListener(listener: View.OnClickListener) {
        backButton.setOnClickListener(listener)
    }
}
