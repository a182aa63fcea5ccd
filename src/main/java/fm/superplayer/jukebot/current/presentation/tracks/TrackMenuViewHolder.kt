/*
 * Shows a track row with an overflow button that opens an icon menu of track options, and marks
 * the row with a loved tag or a strike-through to show the user's action on the track. On bind,
 * the button click goes to the presenter. The option list later arrives through show, which builds
 * one menu item per option with a matching title, icon and handler. Item handlers call back into
 * the presenter. The setup methods change only the tag's visibility and the strike-through flag on
 * the two text views, so applying them again gives the same result.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackMenuOption
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.model.TrackUserAction
import fm.superplayer.jukebot.current.presentation.widgets.IconizedMenu
import fm.superplayer.jukebot.current.utils.extensions.add
import fm.superplayer.jukebot.old.account.fragment.BlockSessionFragment
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider.BlockAction
import org.jetbrains.anko.onClick

open class TrackMenuViewHolder(
    itemView: View,
    origin: TrackOrigin,//判断歌曲来源页面
    listener: TrackViewHolderListener?
) : TrackViewHolder(itemView, origin, listener) {

    /**
     * A null userAction falls to the else branch and gets the neutral styling. Each bind therefore
     * resets the strike-through and tag that a recycled row may carry from an earlier track.
     */
    override fun bind(track: Track, playable: Playable?, onClickListener: (() -> Unit)?) {
        super.bind(track, playable, onClickListener)
        clickableImageView.setImageResource(R.drawable.ic_overflow)
        clickableImageView.onClick {
            presenter?.onClickMenu()
        }
        when (track.userAction) {
            TrackUserAction.LOVED -> setupLovedTrack()
            TrackUserAction.HATED -> setupHatedTrack()
            else -> setupNoneTrack()
        }
    }

    /**
     * Looked up on first use and then cached for the life of this holder.
     */
    private val lovedTagImageView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.imageView_lovedTrack)
    }

    /**
     * Items appear in the order of menus. When there is no bound track or no userAction, the icons
     * show the NONE state.
     */
    override fun show(menus: List<TrackMenuOption>) {
        val iconizedMenu = IconizedMenu(activity, clickableImageView)
        val menuBuilder = iconizedMenu.menuBuilder
        var trackUserAction = TrackUserAction.NONE
        track?.let {
            trackUserAction = it.userAction ?: TrackUserAction.NONE
        }
        menus.forEach {
            menuBuilder.add(
                title(it),
                icon(it, trackUserAction),
                MenuItem.OnMenuItemClickListener { _ ->
                    callback(it).invoke()
                    // Returning true marks the click as consumed.
                    true
                })
        }
        iconizedMenu.show()
    }

    private fun icon(it: TrackMenuOption, trackUserAction: TrackUserAction): Int {
        // This when has no else branch, so a new TrackMenuOption value will not compile until it
        // is also handled in title and callback. For example, with LOVED the LOVE item gets
        // ic_love_active and HATE gets ic_hate_inactive.
        return when (it) {
            TrackMenuOption.LOVE -> if (trackUserAction == TrackUserAction.LOVED)
                R.drawable.ic_love_active
            else
                R.drawable.ic_love_inactive
            TrackMenuOption.HATE -> if (trackUserAction == TrackUserAction.HATED)
                R.drawable.ic_hate
            else
                R.drawable.ic_hate_inactive
            TrackMenuOption.ADD_TO_PLAYLIST -> R.drawable.ic_add_to_playlist
            TrackMenuOption.REMOVE_FROM_PLAYLIST -> R.drawable.ic_remove_from_playlist
            TrackMenuOption.INFO -> R.drawable.ic_track_info
        }
    }

    private fun title(it: TrackMenuOption): Int {
        return when (it) {
            TrackMenuOption.LOVE -> R.string.love_track
            TrackMenuOption.ADD_TO_PLAYLIST -> R.string.add_track_to_playlist
            TrackMenuOption.HATE -> R.string.hate_track
            TrackMenuOption.REMOVE_FROM_PLAYLIST -> R.string.remove_track_from_playlist
            TrackMenuOption.INFO -> R.string.track_info
        }
    }

    private fun callback(it: TrackMenuOption): () -> Unit {
        return when (it) {
            // These are bound references, so the handler runs against this holder's current track
            // when clicked, not when the menu was built.
            TrackMenuOption.LOVE -> this::onClickLove
            TrackMenuOption.ADD_TO_PLAYLIST -> this::onClickAddToPlaylist
            TrackMenuOption.HATE -> this::onClickHate
            TrackMenuOption.REMOVE_FROM_PLAYLIST -> this::onClickRemoveFromPlaylist
            TrackMenuOption.INFO -> this::showTrackInfo

        }
    }

    /**
     * Toggles the love state and does nothing when no track is bound. Unlike onClickHate, it
     * leaves the row styling unchanged here.
     */
    private fun onClickLove() {
        track?.let {
            if ((it.userAction ?: TrackUserAction.NONE) != TrackUserAction.LOVED)
                presenter?.onClickLove()
            else
                presenter?.onClickUndoLove()
        }
    }

    private fun onClickAddToPlaylist() {
        presenter?.onClickAddToPlaylist()
    }

    private fun onClickRemoveFromPlaylist() {
        presenter?.onClickRemoveFromPlaylist()
    }

    private fun onClickHate() {
        //不喜欢
        track?.let {
            // Only undo resets the styling right away. The hate path waits for setupHatedTrack to
            // be called.
            if ((it.userAction ?: TrackUserAction.NONE) != TrackUserAction.HATED) {
                //不喜欢歌曲
                presenter?.onClickHate()
            } else {
                presenter?.onClickUndoHate()//撤销不喜欢歌曲
                //初始状态
                setupNoneTrack()
            }
        }
    }

    override fun setupLovedTrack() {
        lovedTagImageView.visibility = View.VISIBLE
        // And-ing with the inverted flag clears only strike-through and keeps the other paint
        // flags.
        artistNameTextView.paintFlags =//取消设置删除线
            artistNameTextView.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
        nameTextView.paintFlags = nameTextView.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }

    override fun setupHatedTrack() {
        lovedTagImageView.visibility = View.GONE
        // Or-ing sets strike-through without touching the other flags, so a repeated call changes
        // nothing.
        artistNameTextView.paintFlags =//设置删除线
            artistNameTextView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
        nameTextView.paintFlags = nameTextView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    /**
     * Same flag clearing as setupLovedTrack, but the loved tag stays hidden.
     */
    override fun setupNoneTrack() {
        lovedTagImageView.visibility = View.GONE
        artistNameTextView.paintFlags =
            artistNameTextView.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
        nameTextView.paintFlags = nameTextView.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }

    override fun showLoginRequiredToLoveError(trackUserAction: TrackUserAction) {
        // Any action other than LOVED or HATED, such as NONE, is reported as a love block.
        val blockAction = when (trackUserAction) {
            TrackUserAction.LOVED -> BlockAction.LOVE
            TrackUserAction.HATED -> BlockAction.HATE
            else -> BlockAction.LOVE
        }
        BlockSessionFragment.newInstance(blockAction)
            .show(activity.supportFragmentManager, "BLOCK_FRAGMENT")
    }

    companion object {
        fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            origin: TrackOrigin,
            listener: TrackViewHolderListener? = null
        ): TrackViewHolder {
            // attachToRoot is false, so the list adds the view itself. The parent only supplies
            // layout params.
            val view = inflater.inflate(R.layout.item_track, parent, false)
            return TrackMenuViewHolder(view, origin, listener)
        }
    }

}
