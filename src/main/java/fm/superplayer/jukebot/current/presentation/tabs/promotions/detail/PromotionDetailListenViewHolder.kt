/*
 * Binds the promotion listen row with cover art, title, artist, a play/pause button and a ticket
 * button, and forwards taps to a PlayPauseListener. A presenter injected in
 * createAndAttachPresenter drives updatePlayer. updatePlayer records the playing state, swaps the
 * play/pause icon and positions a circular progress indicator. The recorded isPlaying is sent with
 * each play/pause tap, so the listener learns which state the button showed when it was tapped.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ViewHolderComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.PromotionAction
import fm.superplayer.jukebot.current.presentation.mvp.MvpViewHolder
import fm.superplayer.jukebot.old.jukebot.view.ProgressButton

import org.jetbrains.anko.onClick

class PromotionDetailListenViewHolder(itemView: View, val callback: PlayPauseListener, private val userAccount: Account?) : MvpViewHolder<PromotionDetailListenViewHolderPresenter>(itemView), PromotionDetailListenViewHolderView {

    /**
     * Stays null until the injection in createAndAttachPresenter sets it.
     */
    override var presenter: PromotionDetailListenViewHolderPresenter? = null
    /**
     * Any caller can read it, but only updatePlayer changes it.
     */
    var isPlaying: Boolean = false
        private set

    override fun createAndAttachPresenter() {
        ViewHolderComponent
                .init(this)
                .inject(this)
        presenter?.onAttachView(this, true)
    }


    fun bindView(action: PromotionAction, isSubscriberOnly: Boolean) {
        itemView.findViewById<SimpleDraweeView>(R.id.promotion_detail_cover_image).setImageURI(action.art)
        itemView.findViewById<TextView>(R.id.promotion_title).text = action.title
        itemView.findViewById<TextView>(R.id.promotion_subtitle).text = action.artist
        // action.key must be non-null by the time of the tap, or the !! throws.
        itemView.findViewById<ImageView>(R.id.promotion_detail_btn_image).onClick { callback.onPlayPauseClick(action.key!!, isSubscriberOnly, isPlaying) }
        itemView.findViewById<TextView>(R.id.btn_promotion).text = itemView.context.getString(R.string.promotion_detail_button_luckynumber)
        itemView.findViewById<TextView>(R.id.btn_promotion).onClick { callback.onTicketButtonClick() }
        // The check-tickets button is hidden only for a non-null account whose isLoggedIn is true;
        // a null account, or a false or null flag, shows it.
        if (userAccount != null && userAccount.isLoggedIn == true) itemView.findViewById<View>(R.id.button_check_tickets).visibility = View.GONE else itemView.findViewById<View>(R.id.button_check_tickets).visibility = View.VISIBLE
    }

    override fun updatePlayer(isPlaying: Boolean, showProgress: Boolean, progress: Int) {
        this.isPlaying = isPlaying
        setupProgress(showProgress, progress)
        if (isPlaying) {
            itemView.findViewById<ImageView>(R.id.promotion_detail_btn_image).setImageResource(R.drawable.promotion_pause_button)
        } else {
            itemView.findViewById<ImageView>(R.id.promotion_detail_btn_image).setImageResource(R.drawable.promotion_play_button)
        }
    }

    private fun setupProgress(showProgress: Boolean, progress: Int) {

        // INVISIBLE rather than GONE keeps the progress views' space in the layout.
        val visibility = if (showProgress) View.VISIBLE else View.INVISIBLE

        val downloadAnimation = itemView.findViewById<ProgressButton>(R.id.progress_button)
        val downloadAnimationBorder = itemView.findViewById<ProgressButton>(R.id.progress_button_white)

        downloadAnimation.visibility = visibility
        downloadAnimation.setDownloadOnProgress(true)
        downloadAnimation.max = 100
        downloadAnimation.progress = progress
        downloadAnimationBorder.setDownloadOnProgress(true)
        // Place the progress dot on the button's circle, starting at the top and moving clockwise
        val ellipse = itemView.findViewById<View>(R.id.progressCircle)
        // The radius is half the button width minus two pixels, so the dot sits just inside the
        // edge.
        val radius = downloadAnimation.width / 2 - 2
        // Maps progress 0..100 to an angle that starts at -π/2, the top. For example, progress 25
        // gives 0 rad. With a 100px button the radius is 48, so x = 48 + 50 = 98 and y = 50, the
        // right side.
        val position = progress.toDouble() / 100 * Math.PI * 2 - Math.PI / 2
        val x = radius * Math.cos(position) + downloadAnimation.width / 2
        val y = radius * Math.sin(position) + downloadAnimation.height / 2
        // The cast requires the dot's parent to be a RelativeLayout. The margins place the dot's
        // top-left corner, not its centre.
        val params = ellipse.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = x.toInt()
        params.topMargin = y.toInt()
        ellipse.layoutParams = params
        ellipse.visibility = visibility

    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup, callback: PlayPauseListener, userAccount: Account?): PromotionDetailListenViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_listen, parent, false)
            return PromotionDetailListenViewHolder(view, callback, userAccount)
        }
    }
}
