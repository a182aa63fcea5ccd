/*
 * Feeds the add-to-playlist list. Position 0 is a header and later rows are playlists. Placeholder
 * mode shows a fixed eight rows instead of the data.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter

class AddPlaylistAdapter(delegate: AsyncAdapterDelegate) : AsyncDataAdapter<Any>(delegate) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // The header (0) and playlist (1) types both come from the delegate. Any other type,
            // such as a placeholder, is left to the base adapter.
            1, 0 -> return delegate.onCreateDataViewHolder(parent, viewType)
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // Placeholder mode ignores the data size.
        return if (usingPlaceholder) MAX_PLACEHOLDER_ITEMS else super.getItemCount()
    }

    // Position 0 is the header; the rest are playlist rows or placeholders
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> if (usingPlaceholder) super.getItemViewType(position) else 1
        }
    }

    companion object {
        private val MAX_PLACEHOLDER_ITEMS = 8
    }
}
