package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import fm.superplayer.jukebot.current.model.EmptyTracksSection
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter

/**
 * View-type ids for this adapter; each must stay distinct.
 */
const val USER_PLAYLIST_ADD_HEADER = 5
const val UNKNOWN_HEADER = 6
const val HEADER_SPACER = 7
const val NEW_RELEASE_HEADER = 8
const val NEW_RELEASE_CELL = 9
const val EMPTY_TRACKS = 10

class UserPlaylistAdapter(delegate: AsyncAdapterDelegate) : AsyncDataAdapter<Any>(delegate) {

    override fun getItemCount(): Int {
        // While placeholders show, exactly 7 rows are reported, whatever the list holds.
        return if (usingPlaceholder) 7 else super.getItemCount()
    }

    /**
     * Positions 0 to 2 are fixed header slots. From position 3 on, the list is read only when
     * placeholders are off; otherwise the base type applies. While placeholders show, every row
     * takes the base (placeholder) type, so no placeholder is reused for a header slot later.
     */
    override fun getItemViewType(position: Int): Int = when {
        usingPlaceholder -> super.getItemViewType(position)
        position == 0 -> if (list[position] is UserPlaylistAddHeader) USER_PLAYLIST_ADD_HEADER else UNKNOWN_HEADER
        position == 1 -> HEADER_SPACER
        position == 2 -> NEW_RELEASE_HEADER
        !usingPlaceholder && list[position] is Track -> NEW_RELEASE_CELL
        !usingPlaceholder && list[position] is EmptyTracksSection -> EMPTY_TRACKS
        else -> super.getItemViewType(position)
    }

    private companion object
}
