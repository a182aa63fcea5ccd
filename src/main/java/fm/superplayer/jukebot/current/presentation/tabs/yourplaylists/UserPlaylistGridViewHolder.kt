/*
 * Hosts the user playlists as a nested grid that has an add tile in front. The constructor
 * connects the grid to its own UserPlaylistAddAdapter and forwards add-tile taps to the listener.
 * bind swaps in a new list and redraws the whole grid.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitRecyclerView

import java.util.ArrayList

class UserPlaylistGridViewHolder private constructor(view: View,
                                                     val listener: UserPlaylistListener?) : RecyclerView.ViewHolder(view) {

    val recyclerView: AutoFitRecyclerView by lazy {
        view.findViewById<View>(R.id.simple_list_recycler_view) as AutoFitRecyclerView
    }

    private val adapter: UserPlaylistAddAdapter<UserPlaylist> = UserPlaylistAddAdapter(R.layout.item_playlist)

    /**
     * Property initializers run before this block, so the adapter already exists. Reading
     * recyclerView here makes the lazy lookup happen during construction. Turning off nested
     * scrolling leaves scrolling to the outer list.
     */
    init {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        // With a null listener, tapping the add tile does nothing.
        adapter.onClickAdd = { listener?.onCreateNewPlaylistClicked() }
    }

    fun bind(list: ArrayList<UserPlaylist>) {
        // The adapter keeps the given list as it is, and notifyDataSetChanged rebinds every cell,
        // the add tile included.
        adapter.list = list
        adapter.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?, listener: UserPlaylistListener?): UserPlaylistGridViewHolder {
            val itemView = inflater.inflate(R.layout.item_grid_user_playlists_section, parent, false)
            return UserPlaylistGridViewHolder(itemView, listener)
        }
    }
}
