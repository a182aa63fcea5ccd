/*
 * Feeds a grid whose first cell is a fixed "add" tile and whose remaining cells are the adapter's
 * playables, shifted down by one. getItemViewType sends position 0 to the add type and every other
 * position to the playable type. onCreateViewHolder then builds either a PlayableViewHolder from
 * the supplied layout or a plain holder for the add tile. onBindViewHolder maps each position back
 * to a list index.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter

import kotlin.Unit

class UserPlaylistAddAdapter<T : Playable>(private val layoutResId: Int) : DownloadStatusAdapter<T, RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_PLAYABLE = 2
    }

    private class AddUserPlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var onClickAdd: (() -> Unit)? = null

    // One extra item for the static "add playlist" entry at position 0
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any type other than the playable type, including the add type, gets the add tile.
            VIEW_TYPE_PLAYABLE -> PlayableViewHolder.newInstance(parent, layoutResId)
            else -> AddUserPlaylistViewHolder(layoutInflater.inflate(R.layout.item_add, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The index is one less than the position. For example, position 1 shows list[0] and
        // position 3 shows list[2].
        if (holder is PlayableViewHolder && (position - 1) < list.size) {
            holder.bind(list[position - 1], PlaySource("Minhas Playlists"))
        } else if (holder is AddUserPlaylistViewHolder) {
            // onClickAdd is read when the tile is tapped, so assigning it after binding still
            // takes effect. If it is null, a tap does nothing.
            holder.itemView.setOnClickListener { onClickAdd?.invoke() }
        }
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_ADD
        else -> VIEW_TYPE_PLAYABLE
    }
}
