/*
 * Album variant of the grid search fragment. It reports the ALBUM playable type, which selects its
 * play source label, injects its own dependencies, and supplies the album grid item layout and the
 * albums empty-tab message.
 */
package fm.superplayer.jukebot.current.presentation.search.grid

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.PlayableType

class AlbumSearchFragment : GridPlayableSearchFragment<Album>() {

    override fun getViewType(): PlayableType = PlayableType.ALBUM

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    override fun getViewHolderLayoutRes(): Int = R.layout.item_search_album_grid

    override fun getNameToEmptyMessage(): Int = R.string.tab_empty_message_albums
}
