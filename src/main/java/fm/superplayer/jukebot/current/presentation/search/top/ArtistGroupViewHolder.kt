/*
 * Fills a GroupViewHolder row with artists. The init block sets a horizontal layout and attaches
 * an MvpRecyclerAdapter that creates one ArtistViewHolder per artist. bind puts the artists title
 * up, makes see-all run the caller's action and passes the list to the adapter. The private
 * constructor leaves newInstance as the only entry; its inflater argument is unused, since
 * GroupViewHolder inflates item_group itself.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import android.view.LayoutInflater
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter

import org.jetbrains.anko.onClick

/**
 * The artists of the top results in a horizontal row; "see all" runs the given action.
 */
class ArtistGroupViewHolder private constructor(parent: ViewGroup?) : GroupViewHolder(parent) {

  private val adapter = object : MvpRecyclerAdapter<Artist, ArtistViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArtistViewHolder.newInstance(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) = holder.bind(list[position])
  }

  init {
    setHorizontalLayout()
    recyclerView.adapter = adapter
  }

  fun bind(artists: ArrayList<Artist>, onClick: () -> Unit) {
    titleTextView.setText(R.string.artists)
    seeAllButton.onClick { onClick() }
    adapter.put(artists)
  }

  companion object {
    fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) = ArtistGroupViewHolder(parent)
  }
}
