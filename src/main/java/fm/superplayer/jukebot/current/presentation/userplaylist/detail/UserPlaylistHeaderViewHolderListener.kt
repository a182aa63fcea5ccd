/*
 * Callback a header view holder uses to report the add button along with the entered playlist
 * name.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

interface UserPlaylistHeaderViewHolderListener {

    fun onAddButtonClicked(playlistName: String)

}
