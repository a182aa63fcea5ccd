package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.playables.SimplePlayableAdapter
import fm.superplayer.jukebot.current.presentation.tabs.SuggestionsSection

/**
 * One suggestion of the highlights tab (recommended, recently listened...): its title and its
 * playlists in a horizontal row.
 */
class SuggestionViewHolder private constructor(parent: ViewGroup?) : GroupViewHolder(parent) {

    private val adapter = SimplePlayableAdapter<Playlist>()

    init {
        setHorizontalLayout()
        seeAllButton.visibility = View.GONE
        recyclerView.adapter = adapter
    }

    fun bind(section: SuggestionsSection) {
        titleTextView.text = section.title
        // Plays started from this row are tracked under the suggestion's title.
        adapter.playSource = PlaySource(section.title)
        adapter.put(section.list)
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) = SuggestionViewHolder(parent)
    }
}
