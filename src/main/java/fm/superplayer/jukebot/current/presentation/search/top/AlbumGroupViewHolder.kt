/*
 * Fills a GroupViewHolder row with albums. The init block lays the inner list out horizontally and
 * attaches an MvpRecyclerAdapter that makes one AlbumViewHolder per album. bind sets the albums
 * title, wires see-all to the caller's action and hands the albums to the adapter. newInstance is
 * the only way in, and it ignores its inflater because GroupViewHolder inflates the row from the
 * parent.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import android.view.LayoutInflater
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter

import org.jetbrains.anko.onClick

/**
 * The albums of the top results in a horizontal row; "see all" runs the given action.
 */
class AlbumGroupViewHolder private constructor(parent: ViewGroup?) : GroupViewHolder(parent) {

  private val adapter = object : MvpRecyclerAdapter<Album, AlbumViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlbumViewHolder.newInstance(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) = holder.bind(list[position])
  }

  init {
    setHorizontalLayout()
    recyclerView.adapter = adapter
  }

  fun bind(albums: ArrayList<Album>, onClick: () -> Unit) {
    titleTextView.setText(R.string.albums)
    seeAllButton.onClick { onClick() }
    adapter.put(albums)
  }

  companion object {
    fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) = AlbumGroupViewHolder(parent)
  }
}
