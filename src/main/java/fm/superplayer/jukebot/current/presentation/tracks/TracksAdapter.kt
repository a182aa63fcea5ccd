/*
 * Adapter that shows the inherited track list as track rows. Each row is built with the adapter's
 * origin, so presenters and menus can tell where the list is shown.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import android.view.LayoutInflater
import android.view.ViewGroup

import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter

class TracksAdapter(private var origin: TrackOrigin) :
        DownloadStatusAdapter<Track, TrackViewHolder>() {

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = list[position]
        // Binds with no playable and no tap callback, so both stay at their null defaults.
        holder.bind(track)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each row is a TrackMenuViewHolder, whatever the viewType.
        return TrackMenuViewHolder.newInstance(inflater, parent, origin)
    }

}
