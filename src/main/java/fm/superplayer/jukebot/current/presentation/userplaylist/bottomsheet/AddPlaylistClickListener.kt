/*
 * Contract for handling a tap on one playlist entry, given its view model.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

interface AddPlaylistClickListener {
    fun onClickPlaylist(playlist: UserPlaylistViewModel)
}
