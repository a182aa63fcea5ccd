/*
 * Shows the user's playlist tab as a list of sections, picking a view holder for each kind of
 * section and routing clicks to the presenter or to detail screens. getCustomItemViewType maps
 * each entry of sectionsAdapter.list to a TYPE_ constant, onCreateCustomViewHolder builds the
 * matching holder, and onBindCustomViewHolder feeds it that section's data. View binding is made
 * in onCreateView and released in onDestroyView, so offlineSwitch is only usable between the two.
 * The presenter calls back through the YourPlaylistsView methods to open screens or show messages.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.GridPlaylistViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.tabs.FavoritesSection
import fm.superplayer.jukebot.current.presentation.tabs.LovelySection
import fm.superplayer.jukebot.current.presentation.tabs.Section
import fm.superplayer.jukebot.current.presentation.tabs.SectionFragment
import fm.superplayer.jukebot.current.presentation.tabs.UserPlaylistSection
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch
import fm.superplayer.jukebot.current.utils.FavoriteChangeEvent
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.current.utils.extensions.toArrayList
import fm.superplayer.jukebot.shared.ConversionNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.act

class YourPlaylistsFragment : SectionFragment<YourPlaylistsPresenter>(), UserPlaylistListener, YourPlaylistsView, LovelyViewHolder.LovelyViewHolderListener {

    /**
     * Filled in by ButterKnife in onCreateView. showOffline and the placeholder binding read it,
     * so they need a live view.
     */
    @BindView(R.id.offline_switch) lateinit var offlineSwitch: OfflineSwitch

    override var presenter: YourPlaylistsPresenter? = null

    private var unbinder: Unbinder? = null

    /**
     * Both are used only through safe calls, so if either is left null, tracking or the feature
     * block is skipped without an error.
     */
    var playTrackingProviderUseCase: PlayTrackingProviderUseCase? = null
    var conversionNavigator: ConversionNavigator? = null


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned view is attached by the fragment machinery. A
        // null inflater throws here.
        val view = inflater!!.inflate(R.layout.fragment_your_playlists, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    override fun showOffline() {
        offlineSwitch.toggleWithoutTriggerEvent()
    }

    /**
     * Runs on the main thread, so the presenter can touch views. Any favorite change reloads the
     * whole list rather than patching one item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteChangeEvent) {
        presenter?.onRefresh()
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(act)
        return when (viewType) {
            // The fragment is passed as listener so holder clicks reach onCreateNewPlaylistClicked
            // and openLovelyPlaylist. GridPlaylistViewHolder gets no listener.
            TYPE_LOVELY -> LovelyViewHolder.newInstance(inflater, parent, this)
            TYPE_USER_PLAYLIST_GRID -> UserPlaylistGridViewHolder.newInstance(inflater, parent, this)
            TYPE_GRID_PLAYLIST -> GridPlaylistViewHolder.newInstance(inflater, parent)
            else -> PlaceholderViewHolder.newInstance(inflater, parent)
        }
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Positions beyond the section list get a placeholder type but are left unbound.
        if (position < sectionsAdapter.list.size) {
            val section = sectionsAdapter.list[position] as Section
            // Each holder binds only when the section has the matching type, and a null section
            // list is bound as an empty one. The placeholder shows the offline switch state.
            when (holder) {
                is LovelyViewHolder -> if (section is LovelySection) holder.bind(section)
                is GridPlaylistViewHolder -> if (section is FavoritesSection) { holder.bind((section.list ?: emptyList()).toArrayList())}
                is UserPlaylistGridViewHolder -> if (section is UserPlaylistSection) { holder.bind((section.list ?: emptyList()).toArrayList())}
                is PlaceholderViewHolder -> holder.bind(offlineSwitch.isChecked)
            }
        }
    }

    /**
     * The same position guard as binding. For example, a FavoritesSection with a null or empty
     * list gives TYPE_PLACEHOLDER (6), while one with items gives TYPE_GRID_PLAYLIST (5).
     */
    override fun getCustomItemViewType(position: Int): Int = if (position < sectionsAdapter.list.size) {
        val section = sectionsAdapter.list[position] as Section
        if (section is LovelySection) {
            TYPE_LOVELY
        } else if (section is UserPlaylistSection) {
            TYPE_USER_PLAYLIST_GRID
        } else if (section is FavoritesSection) {
            if ((section.list ?: emptyList()).isNotEmpty()) TYPE_GRID_PLAYLIST else TYPE_PLACEHOLDER
        } else TYPE_PLACEHOLDER
    } else TYPE_PLACEHOLDER

    override fun onCreateNewPlaylistClicked() {
        presenter?.onClickAddPlaylist()
    }

    override fun showFeatureNotAvailable(exception: FeatureNotAvailableException) {
        // With no navigator injected the blocked feature produces no feedback at all.
        conversionNavigator?.blockFeature(exception)
    }

    override fun openPlaylistCreation() {
        UserPlaylistDetailActivity.start(activity)
    }

    override fun showOfflinemodeNotAvailable() = snackbar(R.string.offline_generic_description)

    override fun openLovelyPlaylist(playlist: ParcelPlaylist, imageView: ImageView) {
        // The play source is updated before navigating, so playback started from the detail screen
        // is attributed to this section.
        playTrackingProviderUseCase?.updateSource(PlaySource("Sua estação"))
        PlaylistDetailActivity.start(activity, playlist, imageView)
    }

    override fun onDestroyView() {
        // The view is unbound before super and the reference is nulled, so a repeated call does
        // nothing.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    companion object {
        /**
         * These view type ids must stay distinct. Any value not matched in
         * onCreateCustomViewHolder falls back to a placeholder holder.
         */
        internal val TYPE_LOVELY = 3
        internal val TYPE_USER_PLAYLIST_GRID = 4
        internal val TYPE_GRID_PLAYLIST = 5
        internal val TYPE_PLACEHOLDER = 6

        fun newInstance(): YourPlaylistsFragment {
            return YourPlaylistsFragment()
        }
    }
}
