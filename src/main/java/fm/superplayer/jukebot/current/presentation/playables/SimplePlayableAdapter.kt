/*
 * Plain adapter that shows every item of the inherited list in a PlayableViewHolder built from one
 * layout. Each row gets the same playSource, which callers may reassign; the change only reaches
 * rows bound afterwards.
 */
package fm.superplayer.jukebot.current.presentation.playables

import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter

open class SimplePlayableAdapter<T : Playable>(
        private val layoutRes: Int = R.layout.item_playlist_wrapped,
        var playSource: PlaySource = PlaySource("UNKNOWN")) : DownloadStatusAdapter<T, PlayableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlayableViewHolder.newInstance(parent, layoutRes)

    override fun onBindViewHolder(holder: PlayableViewHolder, position: Int) {
        holder.bind(list[position], playSource)
    }
}
