/*
 * A list row that shows a nested grid of playlists. newInstance inflates the row, the inner grid
 * gets its own adapter at construction, and bind replaces that adapter's items.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.playables.SimplePlayableAdapter
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitRecyclerView
import fm.superplayer.jukebot.current.utils.extensions.swap

import java.util.ArrayList

class GridPlaylistViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Although lazy, this is resolved at construction because init reads it.
     */
    val recyclerView by lazy { view.findViewById(R.id.playlists_recycler_view) as AutoFitRecyclerView }

    /**
     * Every playlist in this grid is played with the same fixed source.
     */
    private val adapter = SimplePlayableAdapter<Playlist>(R.layout.item_playlist, PlaySource("Favoritos"))

    init {
        // The inner grid takes no part in nested scrolling, so scrolling is left to the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setAdapter(adapter)
    }

    fun bind(list: ArrayList<Playlist>) {
        adapter.swap(list)
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): GridPlaylistViewHolder {
            val view = inflater.inflate(R.layout.item_grid_playlists_section, parent, false)
            return GridPlaylistViewHolder(view)
        }
    }
}
