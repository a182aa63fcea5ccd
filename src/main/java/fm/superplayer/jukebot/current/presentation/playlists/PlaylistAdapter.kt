/*
 * Adapter for a playlist detail list. Position 0 is a header, 1 a grid section, 2 a song-list
 * section and later positions songs. The delegate creates header and grid rows, and the parent
 * class creates the rest.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter

class PlaylistAdapter(delegate: AsyncAdapterDelegate) : AsyncDataAdapter<Any>(delegate) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            PLAYLIST_HEADER, GRID_PLAYLIST_SECTION -> return delegate.onCreateDataViewHolder(parent, viewType)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemCount(): Int {
        // While the placeholder is on, seven rows are reported whatever data is loaded.
        return if (usingPlaceholder) 7 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> PLAYLIST_HEADER
            position == 1 -> GRID_PLAYLIST_SECTION
            // Positions 0 and 1 keep their fixed types even with the placeholder. For position 5,
            // the placeholder gives the parent's type, and without it the type is SONG_TYPE.
            usingPlaceholder || position != 2 -> if (usingPlaceholder) super.getItemViewType(position) else SONG_TYPE
            else -> SONG_LIST_SECTION
        }
    }

    companion object {
        const val PLAYLIST_HEADER = 0
        const val GRID_PLAYLIST_SECTION = 1
        const val SONG_LIST_SECTION = 2
        const val SONG_TYPE = 3
    }
}
