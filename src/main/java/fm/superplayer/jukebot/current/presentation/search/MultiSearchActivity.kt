/*
 * Runs the search screen by swapping one fragment at a time inside a single frame container: a
 * top-results fragment, or a per-type list for playlists, artists, tracks or albums.
 * TopSearchFragment calls changeTabs through TabHost, and each branch posts an EventBus event,
 * replaces the fragment and records a play-source label with the tracking use case. Back
 * navigation from any per-type list returns to the top fragment, and the activity only closes when
 * the top fragment is showing. The injected lateinit use case is read in onCreate, so injection
 * must already have happened by then or the read throws.
 */
package fm.superplayer.jukebot.current.presentation.search

import android.app.Fragment
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase
import fm.superplayer.jukebot.current.domain.usecases.SourceGroup
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.SearchCancelTapEvent
import fm.superplayer.jukebot.current.model.SearchSeeAllTapEvent
import fm.superplayer.jukebot.current.model.SearchTabTapEvent
import fm.superplayer.jukebot.current.presentation.search.grid.AlbumSearchFragment
import fm.superplayer.jukebot.current.presentation.search.grid.ArtistSearchFragment
import fm.superplayer.jukebot.current.presentation.search.grid.PlaylistSearchFragment
import fm.superplayer.jukebot.current.presentation.search.top.PlaylistGroupType
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment
import fm.superplayer.jukebot.current.presentation.search.top.TopType
import fm.superplayer.jukebot.current.presentation.search.tracks.TrackSearchFragment
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.current.utils.extensions.hideKeyboard

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class MultiSearchActivity : BaseSearchActivity(), TopSearchFragment.TabHost {

    /**
     * Resolved lazily on first access, after the layout is set, and this is the container that
     * loadFragments replaces into.
     */
    private val pager: FrameLayout by lazy { findViewById(R.id.frame_container) as FrameLayout }

    @Inject lateinit var playTrackingProviderUseCase: PlayTrackingProviderUseCase
    @Inject override lateinit var saveSearchUseCase: SaveSearchUseCase
    override val layoutId = R.layout.activity_multi_search
    /**
     * The scrollable content view is the same frame container as pager.
     */
    override val scrollContentView: FrameLayout by lazy { pager }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        playTrackingProviderUseCase.updateSource(PlaySource("Top"))
        EventBus.getDefault().post(SearchTabTapEvent("top"))
        hideKeyboard()
        // The group source is set only here, while tab changes update only the per-list source.
        playTrackingProviderUseCase.updateGroupSource(SourceGroup.SEARCH)

        initialState()
    }

    /**
     * Resets to a fresh top fragment with the "Top" source, and is used both at creation and when
     * backing out of a per-type list.
     */
    private fun initialState() {
        loadFragments(getFragment())
        playTrackingProviderUseCase.updateSource(PlaySource("Top"))
        EventBus.getDefault().post(SearchTabTapEvent("top"))
    }

    override fun assignAbstractVars() {
        // Fills the @Inject fields; reading a lateinit field before this throws
        // UninitializedPropertyAccessException.
        ActivityComponent.init(this).inject(this)
    }

    /**
     * Each branch maps a tab to a getFragment position, for example TopType.PLAYLIST goes to
     * getFragment(1, type) and so to a PlaylistSearchFragment configured with that group type,
     * while the other types pass a type that getFragment ignores.
     */
    override fun changeTabs(topType: TopType) {
        when (topType) {
            TopType.TOP -> {
                playTrackingProviderUseCase.updateSource(PlaySource("Top"))
                EventBus.getDefault().post(SearchTabTapEvent("top"))
                loadFragments(getFragment())
            }
            TopType.ALBUM -> {
                EventBus.getDefault().post(SearchSeeAllTapEvent("album"))
                loadFragments(getFragment(4, topType.type))
                playTrackingProviderUseCase.updateSource(PlaySource("Álbuns"))
            }
            TopType.ARTIST -> {
                EventBus.getDefault().post(SearchSeeAllTapEvent("music"))
                loadFragments(getFragment(2, topType.type))
                playTrackingProviderUseCase.updateSource(PlaySource("Artistas"))
            }
            TopType.TRACK -> {
                EventBus.getDefault().post(SearchSeeAllTapEvent("artist"))
                loadFragments(getFragment(3, topType.type))
                playTrackingProviderUseCase.updateSource(PlaySource("Músicas"))
            }
            TopType.PLAYLIST -> {
                EventBus.getDefault().post(SearchSeeAllTapEvent("playlist"))
                loadFragments(getFragment(1, topType.type))
                playTrackingProviderUseCase.updateSource(PlaySource("Playlists"))
            }
        }
    }

    override fun showResultNoneState() {
        // Does nothing when there is no current fragment.
        currentFragment?.showNoneState()
    }

    /**
     * For the home button a non-blank query is cleared and a cancel event is posted, and otherwise
     * the base handler runs, but true is returned in both cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                if (searchAutoComplete?.getString()?.isNullOrBlank() == false) {
                    EventBus.getDefault().post(SearchCancelTapEvent())
                    searchAutoComplete?.setText("")
                } else {
                    super.onOptionsItemSelected(item)
                }

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only the top fragment lets back leave the screen, and every other fragment leads to
        // initialState instead.
        if (currentFragment is TopSearchFragment) {
            super.onBackPressed()
        } else {
            initialState()
        }
    }

    /**
     * Every fragment uses the same tag, so the replace keeps one result fragment in the container,
     * and nothing goes on the back stack, which leaves back handling to onBackPressed.
     */
    private fun loadFragments(fragment: Fragment, tag: String = "results_tag") {
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, tag).commit()
    }


    /**
     * Positions 1–4 select the per-type fragments, and 0 or any unknown position gives
     * TopSearchFragment.
     */
    private fun getFragment(position: Int = 0, type: PlaylistGroupType? = null): Fragment =
            when (position) {
                0 -> TopSearchFragment()
                1 -> PlaylistSearchFragment().apply { setPlaylistSearchType(type) }
                2 -> ArtistSearchFragment()
                3 -> TrackSearchFragment()
                4 -> AlbumSearchFragment()
                else -> TopSearchFragment()
            }

    /**
     * A search always swaps in a fresh top fragment, and local chooses a toolbar filter
     * (onSearchFromToolbar) over a submitted query (onSubmitQuery).
     */
    override fun search(text: String, local: Boolean) {
        loadFragments(getFragment())
        currentFragment?.apply {
            if (local) {
                onSearchFromToolbar(text)
            } else {
                onSubmitQuery(text)
            }
        }
    }
}
