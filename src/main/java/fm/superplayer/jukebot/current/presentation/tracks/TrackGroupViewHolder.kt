/*
 * Shows one titled, vertical list of tracks inside a group row. The constructor hides the see-all
 * button and attaches a TracksAdapter built for the given origin. bind later sets the title and
 * hands the tracks to that adapter.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder

class TrackGroupViewHolder(group: ViewGroup, origin: TrackOrigin) : GroupViewHolder(group) {

    private var origin: TrackOrigin = origin
    private val adapter = TracksAdapter(this.origin)

    init {
        setVerticalLayout()
        seeAllButton.visibility = View.GONE
        recyclerView.adapter = adapter
        // Nested scrolling is off, so the inner list does not scroll by itself inside the parent
        // scrolling view.
        recyclerView.isNestedScrollingEnabled = false
    }

    fun bind(@StringRes titleRes: Int, tracks: ArrayList<Track>) {
        titleTextView.setText(titleRes)
        adapter.put(tracks)
    }
}
