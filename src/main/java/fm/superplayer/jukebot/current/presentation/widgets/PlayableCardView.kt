/*
 * Renders a playlist, artist or album as a card. The constructor inflates a fixed layout. Only
 * when XML attributes are given does it then build the cover image's Fresco hierarchy, corner
 * rounding and background from them. Callers pass a Playable to bind, which stores it and drives
 * the image, title, premium-tag and download-progress setups from that stored value.
 * updateProgress later reuses the stored playable, so it only has an effect after bind has been
 * called with a Playlist. Clicks are routed to the image group rather than to the card.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.playables.PlaylistArtLoader
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils
import fm.superplayer.jukebot.old.jukebot.view.ProgressButton

class PlayableCardView(context: Context, val attrs: AttributeSet?, defStyleAttr: Int)
    : CardView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Set by bind and read by every setup method and by updateProgress; it is null until the first
     * bind.
     */
    var playable: Playable? = null

    /**
     * These lazy lookups resolve against the layout inflated in init, so they must not be touched
     * before that inflation.
     */
    val artImageView by lazy { findViewById<SimpleDraweeView>(R.id.art_simple_drawee_view) }
    val imageGroup by lazy { findViewById<RelativeLayout>(R.id.image_group) }
    val titleTextView by lazy { findViewById<TextView>(R.id.title_text_view) }
    val subtitleTextView by lazy { findViewById<TextView>(R.id.subtitle_text_view) }
    val descriptionTextView by lazy { findViewById<TextView>(R.id.description_text_view) }
    val progressButton by lazy { findViewById<ProgressButton>(R.id.manage_downloads_button) }
    val premiumTagTextView by lazy { findViewById<TextView>(R.id.premium_tag_text_view) }
    val linearLayoutBackground by lazy { findViewById<LinearLayout>(R.id.linear_layout_background) }


    init {
        // Inflates with attachToRoot true, so the layout's views become children of this card and
        // the lazy views above can find them.
        LayoutInflater.from(context).inflate(R.layout.view_playlist_card, this, true)

        // Everything below runs only when attributes are supplied; a card built from code keeps
        // the default image hierarchy, background and elevation.
        attrs?.apply {
            // Attributes are read by styleable index, so these indices must follow the
            // PlayableCardView styleable order.
            val a = context.obtainStyledAttributes(this, R.styleable.PlayableCardView)
            val isCircle = a.getBoolean(0, false)
            val hasCustomRoundedBackground = a.getBoolean(1, false)
            val placeholderImage = a.getDrawable(3)
            val titleTextAppearance = a.getResourceId(5,
                    R.style.PlayableCardViewTitle)
            val descriptionTextAppearance = a.getResourceId(2,
                    R.style.PlayableCardViewDescription)
            val subTitleTextAppearance = a.getResourceId(4,
                    R.style.PlayableCardViewSubtitle)


            // Below API 23 the older overload that takes a Context is used.
            if (AndroidAPIUtils.isPreM()) {
                titleTextView.setTextAppearance(context, titleTextAppearance)
                subtitleTextView.setTextAppearance(context, subTitleTextAppearance)
                descriptionTextView.setTextAppearance(context, descriptionTextAppearance)
            }else{
                titleTextView.setTextAppearance(titleTextAppearance)
                subtitleTextView.setTextAppearance(subTitleTextAppearance)
                descriptionTextView.setTextAppearance(context, descriptionTextAppearance)
            }

            // All values are pulled out before recycling, because the typed array can't be read
            // afterwards.
            a.recycle()

            val hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(context.resources)
            // A circle ignores both the per-corner settings and the background choice.
            if (isCircle) {
                hierarchyBuilder.setRoundingParams(RoundingParams.asCircle())

            } else {
                val radius: Float
                if (hasCustomRoundedBackground) {
                    linearLayoutBackground.setBackgroundResource(R.drawable.cardview_custom_rounded_background)
                    radius = resources.getDimensionPixelOffset(R.dimen.custom_rounded_corner_radius).toFloat()

                } else {
                    linearLayoutBackground.setBackgroundResource(R.drawable.cardview_background)
                    radius = resources.getDimensionPixelOffset(R.dimen.cover_radius_corner).toFloat()
                }

                // Each corner gets the chosen radius only when its boolean resource is true;
                // otherwise radius below substitutes the default corner radius.
                val topLeftRadius = radius(R.bool.cover_top_left_radius_enabled, radius)
                val topRightRadius = radius(R.bool.cover_top_right_radius_enabled, radius)
                val bottomLeftRadius = radius(R.bool.cover_bottom_left_radius_enabled, radius)
                val bottomRightRadius = radius(R.bool.cover_bottom_right_radius_enabled, radius)


                // Fresco takes corners clockwise, so bottom-right comes before bottom-left here.
                hierarchyBuilder.setRoundingParams(RoundingParams.fromCornersRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
            }

            // With no placeholder attribute, colour resources are used for both the loading and
            // failure images; a supplied drawable is centre-cropped and gets no failure image.
            if (placeholderImage != null) {
                hierarchyBuilder.setPlaceholderImage(placeholderImage)
                hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            } else {
                hierarchyBuilder.setPlaceholderImage(R.color.black_transparency_55)
                hierarchyBuilder.setFailureImage(R.color.gray_13)
            }

            artImageView.hierarchy = hierarchyBuilder.build()

            // Replaces the card look with a transparent selector and no shadow, leaving the inner
            // linear layout to draw the background.
            setBackgroundResource(R.drawable.selector_transparent)
            cardElevation = 0f
        }
    }

    // Uses the given radius for enabled corners, the default corner radius otherwise
    private fun radius(inputResId: Int, radius: Float) = if (resources.getBoolean(inputResId)) {
        radius
    } else {
        resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
    }

    /**
     * Only the image group receives the listener, so taps on the text area don't trigger it.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        imageGroup.setOnClickListener(l)
    }

    /**
     * Does nothing unless the bound playable is a Playlist; in that case it records the new status
     * on that playlist and redraws the button from it.
     */
    fun updateProgress(downloadStatus: DownloadStatus) {
        playable?.let {
            if (it is Playlist) {
                it.updateDownloadStatus(downloadStatus)
                setupProgress(it)
            }
        }
    }

    /**
     * The field is assigned first because every setup step reads it rather than the parameter.
     */
    fun bind(playable: Playable) {
        this.playable = playable
        setupImage()
        setupTitles()
        setupPremiumTag()
        if (playable is Playlist)
            setupProgress(playable)
    }

    private fun setupImage() {
        playable?.let {
            // A new loader is created on each bind.
            PlaylistArtLoader(context, artImageView).load(it)
        }
    }

    private fun setupTitles() {
        // The name goes to the subtitle by default, while the title row shows the kind of item;
        // for example, an Artist shows the artist label above its name.
        val firstTitle = playable?.name

        // Visibilities are reset on every bind, so a reused card doesn't keep the previous item's
        // state.
        descriptionTextView.visibility = View.INVISIBLE
        subtitleTextView.visibility = View.VISIBLE
        subtitleTextView.text = firstTitle
        titleTextView.visibility = View.VISIBLE

        // A null playable reaches the else branch and hides the title.
        playable.let {
            when (it) {
                is Playlist -> {
                    titleTextView.setText(R.string.playlist)
                    descriptionTextView.apply {
                        visibility = View.VISIBLE
                        text = it.description
                    }
                    // Line count is only known after layout, so the check is posted; a subtitle
                    // wrapping to two lines limits the description to one.
                    subtitleTextView.post {
                        if (subtitleTextView.lineCount > 1) {
                            descriptionTextView.maxLines = 1
                        }
                    }
                }
                is Artist -> {
                    titleTextView.setText(R.string.artist)
                }
                is Album -> {
                    // With an artist, the album name moves up to the title and the artist name
                    // takes the subtitle; without one, the title falls back to the album label.
                    val albumArtist = it.artist
                    if (albumArtist != null) {
                        titleTextView.text = firstTitle
                        subtitleTextView.text = albumArtist.name
                    } else titleTextView.setText(R.string.album)
                }
                else -> titleTextView.visibility = View.GONE
            }
        }
    }


    private fun setupPremiumTag() {
        playable?.let {
            if (it is Playlist) {
                // Non-playlists leave the tag's visibility untouched.
                premiumTagTextView.visibility = when (it.lockable) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    private fun setupProgress(playlist: Playlist) {
        // A playlist with no download info is treated as NOT_AVAILABLE, which hides the button.
        val downloadStatus = playlist.downloadInfo?.status ?: DownloadStatus.NOT_AVAILABLE
        // Statuses not listed here leave the button in its current state, and progress values come
        // from the status itself.
        when (downloadStatus) {
            DownloadStatus.COMPLETED -> progressButton.completeDownload()
            DownloadStatus.STARTED -> progressButton.updateDownloadProgress(downloadStatus.progress)
            DownloadStatus.PAUSED -> progressButton.pauseDownload(downloadStatus.progress)
            DownloadStatus.NOT_AVAILABLE -> progressButton.visibility = View.GONE
            else -> {
            }
        }
    }
}
