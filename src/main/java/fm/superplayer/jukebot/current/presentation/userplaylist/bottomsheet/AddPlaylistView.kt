/*
 * Calls the add-to-playlist presenter makes on its screen.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface AddPlaylistView : MvpView {
    /**
     * Returning null makes the presenter ignore clicks and skip loading.
     */
    fun getTrack(): Track?
    fun updateState(isAdding: Boolean)
    fun updatePlaylists(playlists: ArrayList<UserPlaylistViewModel>)
    fun updatePlaylistsState()
    fun updateButtonState(enabled: Boolean)
}
