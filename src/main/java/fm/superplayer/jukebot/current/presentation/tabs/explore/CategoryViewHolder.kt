package fm.superplayer.jukebot.current.presentation.tabs.explore

import android.view.LayoutInflater
import android.view.ViewGroup

import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.playables.SimplePlayableAdapter
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity
import fm.superplayer.jukebot.current.presentation.tabs.CategorySection

import org.jetbrains.anko.onClick

/**
 * One category of the explore tab: its name, its playlists in a horizontal row, and "see all",
 * which opens the category's own screen.
 */
class CategoryViewHolder private constructor(parent: ViewGroup?) : GroupViewHolder(parent) {

    private val adapter = SimplePlayableAdapter<Playlist>()

    init {
        setHorizontalLayout()
        recyclerView.adapter = adapter
    }

    fun bind(section: CategorySection) {
        val category = section.category
        titleTextView.text = category.name
        // Plays started from this row are tracked under the category's name.
        adapter.playSource = PlaySource(category.name ?: "")
        seeAllButton.onClick { CategoryPlaylistActivity.open(itemView.context, category) }
        adapter.put(section.list)
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) = CategoryViewHolder(parent)
    }
}
