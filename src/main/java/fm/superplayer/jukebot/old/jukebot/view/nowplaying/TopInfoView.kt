/*
 * A compound view that inflates the now-playing header layout into itself and fills it from a
 * Track. Spot tracks show a single centered line and can open a link when the cover is tapped.
 * Other tracks show the name and artist. Callers register callbacks that are forwarded to child
 * views, and they switch between the player controls and the tracks button with showPlayer and
 * hidePlayer. Child views are resolved lazily on first access, after the constructors have
 * inflated the layout.
 */
package fm.superplayer.jukebot.old.jukebot.view.nowplaying

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper
import fm.superplayer.jukebot.current.utils.extensions.setImageUri
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.jukebot.utils.AnimUtils
import fm.superplayer.jukebot.old.jukebot.view.IconTextView

class TopInfoView : BasePlayerView {

    /**
     * Every fade in this view uses this duration.
     */
    private val ANIMATION_DURATION = 600
    /**
     * Starts true, so a first showPlayer call does nothing and a first hidePlayer call runs its
     * fades.
     */
    private var isPlayerDisplayed = true

    override val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    override val playPauseButton: IconTextView  by lazy { findViewById<IconTextView>(R.id.play_pause_button) }
    override val nextButton: IconTextView  by lazy { findViewById<IconTextView>(R.id.next) }
    override val backButton: IconTextView  by lazy { findViewById<IconTextView>(R.id.next) }
    val albumHolder by lazy { findViewById<View>(R.id.album_holder) }
    val playlistLoading by lazy { findViewById<View>(R.id.playlist_loading) }
    val album: SimpleDraweeView by lazy { findViewById<SimpleDraweeView>(R.id.album) }
    val back by lazy { findViewById<View>(R.id.back) }
    val trackInfo by lazy { findViewById<View>(R.id.track_info) }
    val musicName: TextView by lazy { findViewById<TextView>(R.id.music_name) }
    val artistName: TextView by lazy { findViewById<TextView>(R.id.artist_name) }
    val centeredInfo: TextView by lazy { findViewById<TextView>(R.id.centered_info) }
    val tracksButton: IconTextView by lazy { findViewById<IconTextView>(R.id.tracks_button) }

    /**
     * The field is read at tap time, not when the cover listener is attached, so a listener
     * registered after setCurrentTrack still receives the link. The default ignores taps.
     */
    private var linkClickListener: (String) -> Any = {}

    fun setOnTracksClickListener(clickListener: (View) -> Any) {
        tracksButton.setOnClickListener { clickListener(it) }
    }

    fun setTracksButtonSelected(selected: Boolean) {
        tracksButton.setSelected(selected)
    }

    fun setOnLinkClickListener(clickListener: (String) -> Any) {
        this.linkClickListener = clickListener
    }

    /**
     * Both text areas share one listener because setCurrentTrack and setLoadingMessage show only
     * one of them at a time.
     */
    fun setOnTextClickListener(listener: (View) -> Any) {
        trackInfo.setOnClickListener { listener(it) }
        centeredInfo.setOnClickListener { listener(it) }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init()
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        init()
    }

    /**
     * The layout is attached as children of this view, and every lazy lookup above depends on it.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.now_playing_top_info_view, this, true)
    }

    fun setOnBackClickListener(clickListener: (View) -> Any) {
        back.setOnClickListener { clickListener(it) }
    }

    /**
     * The guard keeps repeated calls from restarting the fades: the player controls fade in and
     * the tracks button fades out.
     */
    fun showPlayer() {
        if (isPlayerDisplayed) return

        isPlayerDisplayed = true

        AnimUtils.setFadeInAnimation(playPauseButton, ANIMATION_DURATION)
        AnimUtils.setFadeInAnimation(nextButton, ANIMATION_DURATION)
        AnimUtils.setFadeOutAnimation(tracksButton, ANIMATION_DURATION)
    }

    /**
     * This mirrors showPlayer: the player controls fade out, the tracks button fades in, and a
     * repeated call returns early.
     */
    fun hidePlayer() {
        if (!isPlayerDisplayed) return

        isPlayerDisplayed = false

        AnimUtils.setFadeOutAnimation(playPauseButton, ANIMATION_DURATION)
        AnimUtils.setFadeOutAnimation(nextButton, ANIMATION_DURATION)
        AnimUtils.setFadeInAnimation(tracksButton, ANIMATION_DURATION)
    }

    /**
     * The progress bar fades out while the album holder is swapped for the back view; showAlbum
     * performs the reverse swap.
     */
    fun hideAlbum() {
        AnimUtils.setFadeOutAnimation(progressBar, ANIMATION_DURATION)
        AnimUtils.setFadeOutFadeInAnimation(albumHolder, back, false, ANIMATION_DURATION)
    }

    fun showAlbum() {
        AnimUtils.setFadeInAnimation(progressBar, ANIMATION_DURATION)
        AnimUtils.setFadeOutFadeInAnimation(back, albumHolder, false, ANIMATION_DURATION)
    }

    /**
     * A null track is ignored, leaving the previous track's content on screen.
     */
    fun setCurrentTrack(track: Track?, animate: Boolean) {
        if (track == null) return

        val spot = track.isSpot

        setupButtons(spot)

        if (spot) {
            trackInfo.visibility = View.INVISIBLE
            centeredInfo.visibility = View.VISIBLE
            centeredInfo.text = track.name

            // The listener is cleared first, so a previous track's link never stays on the cover
            // when the new track has none.
            album.setOnClickListener(null)

            track.link?.let { link ->
                album.setOnClickListener { linkClickListener(link) }
            }
        } else {
            trackInfo.visibility = View.VISIBLE
            centeredInfo.visibility = View.INVISIBLE
            musicName.text = track.name
            artistName.text = track.artist

            album.setOnClickListener(null)
        }

        val fileHelper = PlaylistFileHelper.newInstance(context);
        // A cover already stored on disk is shown without animation
        album.setImageUri(
                fileHelper.trackCoverUri(track),
                context,
                if (fileHelper.isTrackCoverDownloaded(track)) false else animate
        )
    }

    /**
     * After the base class handles its loading state, the cover is swapped for the playlist
     * loading indicator, and back when loading ends.
     */
    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)

        if (loading) {
            playlistLoading.visibility = View.VISIBLE
            album.visibility = View.INVISIBLE
        } else {
            playlistLoading.visibility = View.INVISIBLE
            album.visibility = View.VISIBLE
        }
    }

    private fun setupButtons(spot: Boolean) {
        backButton.isEnabled = !spot
        nextButton.isEnabled = !spot
    }

    /**
     * The message uses the centered line, so it replaces the track info area until setCurrentTrack
     * runs again.
     */
    fun setLoadingMessage(message: String?) {
        centeredInfo.text = message
        centeredInfo.visibility = View.VISIBLE
        trackInfo.visibility = View.INVISIBLE
    }
}
