/*
 * Callback that UserPlaylistGridViewHolder invokes when its add tile is tapped.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

interface UserPlaylistListener {
    fun onCreateNewPlaylistClicked()
}
