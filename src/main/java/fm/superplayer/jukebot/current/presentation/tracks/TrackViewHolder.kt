/*
 * Base list row for one track. bind fills the artwork, title and artist line from a Track and
 * sends taps to a TrackPresenter. The presenter then drives the view callbacks, which open
 * dialogs, show errors or pass removals to the listener. createAndAttachPresenter has to run
 * before the presenter is used.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.injection.ViewHolderComponent
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.LoveTrackToastEvent
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.model.TrackUserAction
import fm.superplayer.jukebot.current.presentation.mvp.MvpViewHolder
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog
import fm.superplayer.jukebot.current.presentation.widgets.TopSnackDialog
import fm.superplayer.jukebot.shared.ConversionNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.jetbrains.anko.onClick

abstract class TrackViewHolder(itemView: View,
                               private val origin: TrackOrigin,
                               private val trackListener: TrackViewHolderListener?) :
        MvpViewHolder<TrackPresenter>(itemView), TrackView {

    @set:Inject var conversionNavigator: ConversionNavigator? = null
    @set:Inject var subscriptionNavigator: SubscriptionNavigator? = null
    @set:Inject var featureValidator: FeatureValidatorUseCase? = null
    /**
     * Stays null until injection sets it; every presenter call below uses a safe call, so nothing
     * happens while it is unset.
     */
    override var presenter: TrackPresenter? = null
    override var track: Track? = null

    /**
     * Injection comes first so that the navigators and presenter exist. The origin is then passed
     * to the presenter before the view attaches.
     */
    override fun createAndAttachPresenter() {
        ViewHolderComponent.init(this).inject(this)
        presenter?.setOrigin(origin)
        presenter?.onAttachView(this, true)
    }

    /**
     * Each view is looked up once, on first access, and reused when the holder is bound again.
     */
    private val artworkImageView: SimpleDraweeView by lazy { itemView.findViewById(R.id.card_image_view) as SimpleDraweeView }
    val nameTextView: TextView by lazy { itemView.findViewById(R.id.name_text_view) as TextView }
    val artistNameTextView: TextView by lazy { itemView.findViewById(R.id.artist_name_text_view) as TextView }
    val clickableImageView: ImageView by lazy { itemView.findViewById(R.id.clickable_image_view) as ImageView }

    override var playable: Playable? = null

    override fun showFeatureNotAvailableError(featureNotAvailableException: FeatureNotAvailableException) {
        conversionNavigator?.blockFeature(featureNotAvailableException)
    }

    /**
     * The holder is reused, so each bind overwrites track and playable. A tap runs the optional
     * callback first and only then the presenter's onClick.
     */
    open fun bind(track: Track, playable: Playable? = null, function: (() -> Unit)? = null) {
        this.playable = playable
        this.track = track
        // Setting the listener again replaces the one left from the previous bind.
        itemView.onClick {
            function?.invoke()
            presenter?.onClick()
        }
        loadArtwork(track)
        nameTextView.text = track.name
        val artists = track.artists
        // A null or empty artist list hides the artist line. writeArtists makes it visible again
        // when a later bind has artists.
        if (artists != null && !artists.isEmpty()) {
            writeArtists(artists)
        } else {
            artistNameTextView.visibility = View.GONE
        }

    }

    /**
     * Does nothing when the track or its key is null, or when the context is not a
     * FragmentActivity.
     */
    fun showTrackInfo() {
        track?.key?.let {
            val infoDialog = TrackInfoDialog.newInstance(it)
            val context = itemView.context
            if (context is FragmentActivity) {
                val fm = context.supportFragmentManager
                // Checking the tag first stops repeated taps from stacking several copies of the
                // info dialog.
                if (fm.findFragmentByTag("track_info_tag_fragment") == null) {
                    infoDialog.show(fm, "track_info_tag_fragment")
                }
            }
        }
    }

    private fun loadArtwork(track: Track) {
        // The thumbnail wins; the full artwork is used only when the track has no thumbnail.
        if (track.thumb != null) {
            artworkImageView.setImageURI(track.thumb)
        } else {
            artworkImageView.setImageURI(track.artwork)
        }
    }

    /**
     * Joins the names with ", ". For example, X and Y give "X, Y, ", and the trailing two
     * characters are cut.
     */
    private fun writeArtists(artists: ArrayList<Artist>) {
        artistNameTextView.visibility = View.VISIBLE
        var artistNames = ""
        artists.forEach { artistNames += it.name + ", " }
        if (!artistNames.isBlank()) {
            // For "X, Y, " the length is 6 and lastIndex is 5, so range 4 to 6 is removed, which
            // leaves "X, Y".
            val outPut = artistNames.removeRange(artistNames.lastIndex - 1, artistNames.length)
            artistNameTextView.text = outPut
        }
    }

    override fun showFirstLoveDialog(timestamp: Long) {
        val dialog = TopSnackDialog()
        dialog.setData(TopSnackDialog.Data(
                activity,
                R.drawable.ic_love_primary_color_48dp,
                R.string.top_snack_trial_description_love,
                timestamp,
                subscriptionNavigator,
                LoveTrackToastEvent()
        ))
        dialog.show(activity.fragmentManager)
    }

    override fun showLoginRequiredToLoveError(trackUserAction: TrackUserAction) {
    }

    override fun showGenericErrorMessage() {
        Toast.makeText(itemView.context, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
    }

    override fun showAddTrackToPlaylistDialog(track: Track) {
        val addToPlaylistDialog = AddToPlaylistDialog.newInstance(track)
        addToPlaylistDialog.show(activity.supportFragmentManager)
    }

    /**
     * Hands the removal to the listener passed in the constructor; with no listener it is dropped.
     */
    override fun onTrackRemoved(track: Track) {
        trackListener?.onTrackRemoved(track)
    }

    companion object
}
