/*
 * Contract the activity implements so the presenter can deliver a loaded filter.
 */
package fm.superplayer.jukebot.current.presentation.playlists.filters

import fm.superplayer.jukebot.current.model.Filter
import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface FilterPlaylistView : MvpView {
    fun onFilterReady(filter: Filter)
}
