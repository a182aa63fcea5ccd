/*
 * Renders one row of a playlist picker. Each bind resets the artwork to a placeholder, shows the
 * playlist name, sends row clicks with the bound entry to the optional listener, and turns the
 * entry's state into a font weight plus visibility for the state icon and the progress bar.
 * newInstance inflates the row layout and wraps it in a holder.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Track
import org.jetbrains.anko.onClick

class AddPlaylistViewHolder
constructor(itemView: View, val clickListener: AddPlaylistClickListener?) : RecyclerView.ViewHolder(itemView) {

    // Each view is looked up on first use and then kept, so rebinding a recycled holder does no
    // further lookups.
    private val nameTextView by lazy {itemView.findViewById<View>(R.id.nameTextView) as TextView}
    private val artwork by lazy {itemView.findViewById<View>(R.id.playlistImageView) as ImageView}
    private val stateImageView by lazy {itemView.findViewById<View>(R.id.stateImageView) as ImageView}
    private val progressBar by lazy {itemView.findViewById<View>(R.id.progressBar) as ProgressBar}

    fun bind(entry: UserPlaylistViewModel, imageRequestor: Track?) {
        with(entry) {
            artwork.setImageResource(R.drawable.placeholder_user_playlist_small)
            // Inside with, this is the entry, so the listener gets the view model bound now. The
            // handler is set again on every bind, so a recycled row never reports its old entry.
            itemView.onClick { clickListener?.onClickPlaylist(this) }
            nameTextView.text = playlistName
            when (state) {
                UserPlaylistState.ADDED -> updateViewState(Typeface.BOLD, View.VISIBLE, View.INVISIBLE)
                UserPlaylistState.LOADING -> updateViewState(Typeface.NORMAL, View.INVISIBLE, View.VISIBLE)
                UserPlaylistState.NONE -> updateViewState(Typeface.NORMAL, View.INVISIBLE, View.INVISIBLE)
            }
        }
    }

    private fun updateViewState(fontStyle: Int, stateVisibility: Int, progressVisibility: Int) {
        nameTextView.setTypeface(null, fontStyle)
        stateImageView.visibility = stateVisibility
        progressBar.visibility= progressVisibility
    }

    companion object {
        fun newInstance(inflater: LayoutInflater,
                        container: ViewGroup?, clickListener: AddPlaylistClickListener?): AddPlaylistViewHolder {
            val itemView = inflater.inflate(R.layout.item_add_playlist, container, false)
            return AddPlaylistViewHolder(itemView, clickListener)
        }
    }
}
