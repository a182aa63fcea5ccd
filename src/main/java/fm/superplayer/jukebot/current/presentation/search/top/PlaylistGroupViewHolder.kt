/*
 * Fills a GroupViewHolder row with the playables of a search result group. The init block sets a
 * horizontal layout and an MvpRecyclerAdapter of PlaylistViewHolders. bind takes
 * group.playables.items, sets the playlists title and wires see-all to the caller's action.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import android.view.LayoutInflater
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter

import org.jetbrains.anko.onClick

/**
 * One playlist group of the top results in a horizontal row; "see all" runs the given action.
 */
class PlaylistGroupViewHolder private constructor(parent: ViewGroup?) : GroupViewHolder(parent) {

  private val adapter = object : MvpRecyclerAdapter<Playable, PlaylistViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaylistViewHolder.newInstance(LayoutInflater.from(parent.context), parent)

    // Each row holder gets an empty lambda as its second argument.
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) = holder.bind(list[position]) {}
  }

  init {
    setHorizontalLayout()
    recyclerView.adapter = adapter
  }

  fun bind(group: SearchResultPlayableGroup, onClick: () -> Unit) {
    titleTextView.setText(R.string.playlists)
    seeAllButton.onClick { onClick() }
    adapter.put(group.playables.items)
  }

  companion object {
    /**
     * The inflater is not used; GroupViewHolder inflates the row from the parent.
     */
    fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) = PlaylistGroupViewHolder(parent)
  }
}
