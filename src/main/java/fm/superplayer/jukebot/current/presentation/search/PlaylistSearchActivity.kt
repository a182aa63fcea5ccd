/*
 * Hosts a single PlaylistSearchFragment and passes the base search activity's callbacks on to it.
 * onCreate either adds the fragment or, after recreation, looks it up in the container. It then
 * marks playback as coming from the search group with a playlists source. Query and empty-state
 * callbacks go through the nullable fragment reference, so they do nothing until onCreate has set
 * it.
 */
package fm.superplayer.jukebot.current.presentation.search

import android.os.Bundle
import android.view.View

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase
import fm.superplayer.jukebot.current.domain.usecases.SourceGroup
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.search.grid.PlaylistSearchFragment
import fm.superplayer.jukebot.current.presentation.search.top.TopType

import javax.inject.Inject

class PlaylistSearchActivity : BaseSearchActivity() {

    /**
     * Resolved on first access rather than at construction, when the view hierarchy does not exist
     * yet.
     */
    override val scrollContentView: View by lazy { findViewById<View>(R.id.activity_playlist_search_container) }

    private var fragment: PlaylistSearchFragment? = null
    @Inject lateinit var playTrackingProviderUseCase: PlayTrackingProviderUseCase
    @Inject override lateinit var saveSearchUseCase: SaveSearchUseCase

    override fun assignAbstractVars() {
        ActivityComponent.init(this).inject(this)
    }

    override val layoutId: Int = R.layout.activity_playlist_search

    override fun changeTabs(topType: TopType) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the framework restores the fragment itself, so adding it again would put a
        // second copy in the container; the else branch only re-binds the reference.
        if (savedInstanceState == null) {
            fragment = PlaylistSearchFragment()
            fragmentManager.beginTransaction()
                .add(R.id.activity_playlist_search_container, fragment, PLAYLIST_SEARCH_FRAGMENT_TAG)
                .commit()
        } else {
            fragment = fragmentManager.findFragmentById(R.id.activity_playlist_search_container) as PlaylistSearchFragment
        }

        playTrackingProviderUseCase.updateGroupSource(SourceGroup.SEARCH)
        playTrackingProviderUseCase.updateSource(PlaySource("Playlists"))
    }

    override fun showResultNoneState() {
        fragment?.showNoneState()
    }

    override fun search(text: String, fromToolbar: Boolean) {
        fragment?.onResume()
        // Toolbar queries and submitted queries use different fragment entry points.
        if (fromToolbar) {
            fragment?.onSearchFromToolbar(text)
        } else {
            fragment?.onSubmitQuery(text)
        }
    }

    companion object {
        private const val PLAYLIST_SEARCH_FRAGMENT_TAG = "playlist_search_fragment_tag"
    }
}
