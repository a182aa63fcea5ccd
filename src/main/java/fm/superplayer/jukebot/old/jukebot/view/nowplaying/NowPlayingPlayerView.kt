/*
 * Drives the now-playing player bar. Each constructor inflates the now_playing_player_view layout
 * into this view, and the lazy properties look up its children on first use, so none should be
 * read before inflation. The progress, playing and loading hooks from BasePlayerView call the base
 * first. They then add time labels, play-button padding, a loading spinner and love/hate enabling.
 * Callers also set click listeners and saved/enabled state on the love and hate buttons.
 */
package fm.superplayer.jukebot.old.jukebot.view.nowplaying

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.toTimeDisplay
import fm.superplayer.jukebot.old.jukebot.view.IconTextView
import java.util.concurrent.TimeUnit

class NowPlayingPlayerView: BasePlayerView {

    override val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    override val playPauseButton: IconTextView by lazy { findViewById<IconTextView>(R.id.play_pause_button) }
    override val nextButton: IconTextView by lazy { findViewById<IconTextView>(R.id.next_button) }
    override val backButton: IconTextView by lazy { findViewById<IconTextView>(R.id.back_button) }

    val currentTimeView: TextView by lazy { findViewById<TextView>(R.id.current_time) }
    val totalTimeView: TextView by lazy { findViewById<TextView>(R.id.total_time) }
    val nowPlayingProgressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.now_playing_progress_bar) }
    val loveButton: IconTextView by lazy { findViewById<IconTextView>(R.id.love_button) }
    val hateButton: IconTextView by lazy { findViewById<IconTextView>(R.id.hate_button) }

    /**
     * Left padding for the play/pause button while paused; resolved once on first access.
     */
    val playPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.padding_xx_small)
    }

    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.now_playing_player_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.now_playing_player_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.now_playing_player_view, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Tints the loading spinner by multiplying its indeterminate drawable with a fixed colour.
        nowPlayingProgressBar
                .indeterminateDrawable
                .setColorFilter(Color.parseColor("#FD4D57"), PorterDuff.Mode.MULTIPLY)
        val padding = resources.getDimensionPixelSize(R.dimen.now_playing_progress_bar_padding)
        // Only horizontal padding is set; top and bottom are forced to 0.
        progressBar.setPadding(padding, 0, padding, 0)
    }

    private fun updateDurationText(durationView: TextView, duration: Long) {
        // Formats the value as milliseconds and makes the label visible again after
        // setTrackProgress may have hidden it.
        durationView.text = duration.toTimeDisplay(TimeUnit.MILLISECONDS)
        durationView.visibility = View.VISIBLE
    }

    override fun setTrackProgress(trackProgressMs: Long, totalTrackProgressMS: Long) {
        super.setTrackProgress(trackProgressMs, totalTrackProgressMS)
        // Labels show only for a positive total with the position not past it. For example, 30000
        // of 180000 ms shows both labels, while a total of 0 or a position of 200000 hides them;
        // INVISIBLE keeps their layout space.
        if (totalTrackProgressMS > 0L && trackProgressMs <= totalTrackProgressMS) {
            updateDurationText(currentTimeView, trackProgressMs)
            updateDurationText(totalTimeView, totalTrackProgressMS)
        } else {
            currentTimeView.visibility = View.INVISIBLE
            totalTimeView.visibility = View.INVISIBLE
        }
    }

    override fun setPlaying(isPlaying: Boolean) {
        super.setPlaying(isPlaying)

        // While paused the icon is shifted right by playPadding, and playing clears that shift;
        // the other sides are always reset to 0.
        val padding = if (isPlaying) 0 else playPadding
        playPauseButton.setPadding(padding, 0, 0, 0)
    }

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)

        // The spinner takes the play/pause button's place while loading; GONE removes the button
        // from layout.
        if (isLoading) {
            nowPlayingProgressBar.visibility = View.VISIBLE
            nowPlayingProgressBar.animate()
            playPauseButton.visibility = View.GONE
        } else {
            nowPlayingProgressBar.visibility = View.GONE
            playPauseButton.visibility = View.VISIBLE
        }

        // This overrides any enabled state set by setLoveButton or setHateButton, so finishing a
        // load re-enables both regardless.
        loveButton.isEnabled = ! isLoading
        hateButton.isEnabled = ! isLoading
    }

    fun setupButtons(isSpot: Boolean) {
        // True disables skipping, going back and rating, and false re-enables them; setLoading and
        // the love/hate setters can later change love and hate again.
        val buttons = listOf(nextButton, backButton, loveButton, hateButton)
        buttons.forEach {
            it.isEnabled = ! isSpot
        }
    }

    fun setOnLoveClickListener(onClickListener: View.OnClickListener?) {
        loveButton.setOnClickListener(onClickListener)
    }

    fun setOnHateClickListener(onClickListener: View.OnClickListener?) {
        hateButton.setOnClickListener(onClickListener)
    }

    fun setLoveButton(saved: Boolean, enabled: Boolean) {
        loveButton.setText(if(saved) R.string.ic_love else R.string.ic_love_unselected)
        // Selected only when saved and enabled, so a disabled saved button shows the filled icon
        // without the selected state.
        loveButton.isSelected = (saved && enabled)
        loveButton.isEnabled = enabled
    }

    fun setHateButton(saved: Boolean, enabled: Boolean) {
        // Follows the same rules as setLoveButton, for the hate button.
        hateButton.setText(if(saved) R.string.ic_hate else R.string.ic_hate_unselected)
        hateButton.isSelected = (saved && enabled)
        hateButton.isEnabled = enabled
    }
}
