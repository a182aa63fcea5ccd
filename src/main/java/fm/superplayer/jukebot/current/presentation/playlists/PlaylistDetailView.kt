/*
 * Adds the tour and mix-prompt callbacks that the playlist presenter calls, on top of the base
 * playable detail view.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailView

interface PlaylistDetailView : PlayableDetailView<Playlist> {
    fun showPlayTour()
    fun showMixOption()
    fun showDownloadTour()
}
