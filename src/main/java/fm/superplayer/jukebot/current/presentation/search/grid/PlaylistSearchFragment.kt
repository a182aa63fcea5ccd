/*
 * Playlist grid tab that also carries an optional playlist group type, set from outside through
 * setPlaylistSearchType and null until then. When attaching, it first passes the view to the
 * presenter and only afterwards hands over the first-start flag and that type, whereas the base
 * class only attaches the view.
 */
package fm.superplayer.jukebot.current.presentation.search.grid

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.PlayableType
import fm.superplayer.jukebot.current.model.SearchTopPlaylist
import fm.superplayer.jukebot.current.presentation.search.top.PlaylistGroupType

class PlaylistSearchFragment : GridPlayableSearchFragment<SearchTopPlaylist>() {
    private var type: PlaylistGroupType? = null

    override fun getViewType(): PlayableType = PlayableType.PLAYLIST

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    override fun getViewHolderLayoutRes(): Int = R.layout.item_playlist

    override fun getNameToEmptyMessage(): Int = R.string.tab_empty_message_playlists

    override fun attachViewToPresenterBeforeCheckSelectedTab() {
        presenter?.onAttachView(this, firstStart)
        presenter?.onViewAttached(firstStart, type)
    }

    fun setPlaylistSearchType(type: PlaylistGroupType?) {
        this.type = type
    }
}
