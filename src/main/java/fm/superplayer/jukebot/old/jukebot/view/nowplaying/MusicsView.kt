/*
 * Vertical linear layout that inflates the now-playing music layout into itself and exposes two
 * lists: one of playlists and one of music. Every constructor calls setupLayout, so view is set
 * before either lazy list lookup can run. Callers then hand in one adapter per list. Each adapter
 * gets a linear layout manager with nested scrolling turned off.
 */
package fm.superplayer.jukebot.old.jukebot.view.nowplaying

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlainMixedPlaylistsAdapter

class MusicsView : LinearLayout {
    var view: View? = null
    /**
     * The lookup runs on first access and is cached. It relies on view being non-null, which
     * setupLayout guarantees once any constructor has finished.
     */
    protected val playlistsRecyclerView: RecyclerView by lazy {
        view!!.findViewById(R.id.musics_view_playlists_recyclerview)
    }
    protected val musicsRecyclerView: RecyclerView by lazy {
        view!!.findViewById(R.id.musics_view_list_recyclerview)
    }

    constructor(context: Context) : super(context) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout()
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupLayout()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // Stops this list from taking part in nested scrolling with its ancestors.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun setupLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // the root, so view is this MusicsView itself.
        view = inflater.inflate(R.layout.now_playing_musics_view, this)

        orientation = LinearLayout.VERTICAL
    }

    fun setMusicsAdapter(adapter: MusicListAdapter) {
        // Each call replaces the list's layout manager and adapter, so calling it again swaps the
        // content.
        setupRecyclerView(musicsRecyclerView, adapter)
    }

    fun setPlaylistsAdapter(adapter: PlainMixedPlaylistsAdapter) {
        setupRecyclerView(playlistsRecyclerView, adapter)
    }
}
