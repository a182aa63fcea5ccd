/*
 * Contract for the screen: it exposes the selected category for fetching and receives loaded
 * playlists through putList.
 */
package fm.superplayer.jukebot.current.presentation.playlists.categories

import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.mvp.MvpView
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelCategory

interface CategoryPlaylistsView: MvpView {
    val category: ParcelCategory?

    fun putList(list: ArrayList<Playlist>)
}
