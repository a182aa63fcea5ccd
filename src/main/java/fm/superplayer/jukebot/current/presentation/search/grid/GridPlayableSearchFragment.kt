/*
 * Shared base for search tabs that show playable results in an auto-fitting grid with paged
 * loading. After the view is created it configures the grid, and an endless scroll listener asks
 * the presenter for the next page. Results arrive through add, which clears placeholders and the
 * loading-more flag before appending. Subclasses supply the playable type, which selects the play
 * source attached to each bound item, and the item layout; clicks on items go back to the
 * presenter.
 */
package fm.superplayer.jukebot.current.presentation.search.grid

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PlayableType
import fm.superplayer.jukebot.current.presentation.base.LoadMoreSpanSizeLookup
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder
import fm.superplayer.jukebot.current.presentation.search.BaseSearchFragment
import fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter
import fm.superplayer.jukebot.current.presentation.search.PlayableSearchView
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitGridLayoutManager
import fm.superplayer.jukebot.current.presentation.widgets.EndlessRecyclerViewScrollListener

import org.jetbrains.anko.act
import org.jetbrains.anko.toast
import org.jetbrains.anko.topPadding

abstract class GridPlayableSearchFragment<T : Playable> :
    BaseSearchFragment<T, PlayableSearchView<T>, PlayableSearchPresenter<T>>(), PlayableSearchView<T> {

    override var presenter: PlayableSearchPresenter<T>? = null

    lateinit var scrollListener: EndlessRecyclerViewScrollListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AutoFitGridLayoutManager.setupLayoutManager(recyclerView)
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = LoadMoreSpanSizeLookup(adapter, layoutManager)

        // With clipToPadding off, the top padding spaces the first row, but items still scroll
        // under it.
        recyclerView.clipToPadding = false
        recyclerView.topPadding = resources.getDimension(R.dimen.padding_small).toInt()

        // Reads presenter into a local when the callback fires, so a presenter assigned later is
        // still used.
        scrollListener = EndlessRecyclerViewScrollListener(layoutManager) {
            val searchPresenter = presenter
            searchPresenter?.onLoadMore()
        }

        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun attachViewToPresenterBeforeCheckSelectedTab() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun onStart() {
        super.onStart()
        // Removing before adding keeps a single registration, because onViewCreated already added
        // the listener before the first onStart.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        // While the fragment is stopped, no scroll event can trigger a load-more request.
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayableViewHolder.newInstance(parent, getViewHolderLayoutRes())
    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayableViewHolder) {
            val playable = adapter.list[position] as Playable
            holder.bind(playable, playSource()) { presenter?.onClick(playable) }
        }
    }

    override fun add(list: ArrayList<T>) {
        clearPlaceholder()
        // The flag is reset both here and in showLoadMoreErrorState, the two ways a page request
        // ends.
        adapter.loadingMore = false
        adapter.addAll(list)
    }

    override fun showLoadMoreErrorState() {
        adapter.loadingMore = false
        act.toast(R.string.message_error_search)
    }

    /**
     * Maps the subclass's type to the source label passed to each bound item; any type other than
     * the four listed falls back to the Top source.
     */
    private fun playSource(): PlaySource = when (getViewType()) {
        PlayableType.ALBUM -> PlaySource("Álbuns")
        PlayableType.ARTIST -> PlaySource("Artistas")
        PlayableType.PLAYLIST -> PlaySource("Playlists")
        PlayableType.TRACK -> PlaySource("Músicas")
        else -> PlaySource("Top")
    }

    @LayoutRes
    abstract fun getViewHolderLayoutRes(): Int

    override fun getPlaceholderLayoutResId(index: Int): Int = R.layout.item_placeholder_playlist
}
