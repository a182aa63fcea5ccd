/*
 * Row states; AddPlaylistViewHolder maps each to font weight and indicator visibility.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

enum class UserPlaylistState {
    ADDED,
    LOADING,
    NONE
}
