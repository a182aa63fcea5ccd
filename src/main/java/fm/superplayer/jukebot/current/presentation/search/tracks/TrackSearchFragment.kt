/*
 * Shows track search results in a vertical, divided RecyclerView with endless scrolling. When the
 * scroll listener asks for more, presenter.onLoadMore is called, and the presenter answers through
 * add or showLoadMoreErrorState. Rows are TrackMenuViewHolder instances created with
 * TrackOrigin.SEARCH. Binding a row updates the play source and sends its click to
 * presenter.onClick. Dependencies come from FragmentComponent in assignDependencies, and the
 * presenter is attached through attachViewToPresenterBeforeCheckSelectedTab.
 */
package fm.superplayer.jukebot.current.presentation.search.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PlayableType
import fm.superplayer.jukebot.current.model.Track

import org.jetbrains.anko.act
import org.jetbrains.anko.toast

class TrackSearchFragment : fm.superplayer.jukebot.current.presentation.search.BaseSearchFragment<Track,
        fm.superplayer.jukebot.current.presentation.search.PlayableSearchView<Track>,
        fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter<Track>>(),
        fm.superplayer.jukebot.current.presentation.search.PlayableSearchView<Track> {

    /**
     * Nullable until injection assigns it. Every call uses ?., so nothing happens while it is
     * null.
     */
    override var presenter: fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter<Track>? = null

    var playTrackingProviderUseCase: fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase? = null

    /**
     * Created in onViewCreated. onStart and onStop rely on it, so they must run after the view has
     * been created.
     */
    lateinit var scrollListener: fm.superplayer.jukebot.current.presentation.widgets.EndlessRecyclerViewScrollListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(act)
        recyclerView.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(act,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))

        // Reads back the same manager set above, so the listener tracks the positions of the list
        // actually shown.
        val layoutManager = recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        scrollListener = fm.superplayer.jukebot.current.presentation.widgets.EndlessRecyclerViewScrollListener(layoutManager) {
            presenter?.onLoadMore()
        }

        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun assignDependencies() {
        fm.superplayer.jukebot.current.injection.FragmentComponent.init(this).inject(this)
    }

    override fun attachViewToPresenterBeforeCheckSelectedTab() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated has already added the listener before the first onStart. Removing it first
        // keeps a single registration, so onLoadMore is not fired twice for one scroll.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the addition in onStart; the listener is added again on the next start.
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun getViewType(): PlayableType = PlayableType.TRACK

    override fun add(list: ArrayList<Track>) {
        // Placeholder rows are removed before the real tracks are appended.
        clearPlaceholder()
        adapter.addAll(list)
    }

    override fun showLoadMoreErrorState() {
        // Clears the adapter's loading-more flag before showing the generic error toast.
        adapter.loadingMore = false
        activity.toast(R.string.msg_error_generic)
    }

    override fun onCreateDataViewHolder(group: ViewGroup, viewType: Int):
            androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group?.context)

        return fm.superplayer.jukebot.current.presentation.tracks.TrackMenuViewHolder.newInstance(inflater,
                group,
                fm.superplayer.jukebot.current.model.TrackOrigin.SEARCH)
    }

    override fun onBindDataViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder) {
            // The play source is reset on every bind, including re-binds while scrolling.
            playTrackingProviderUseCase?.updateSource(fm.superplayer.jukebot.current.domain.usecases.PlaySource("Músicas"))
            // The position indexes adapter.list directly, and the cast assumes every data row
            // holds a Track.
            val track = adapter.list[position] as Track
            (holder as fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder).bind(track) {
                presenter?.onClick(track)
            }
        }
    }

    override fun getNameToEmptyMessage(): Int =
            R.string.tab_empty_message_tracks

    /**
     * Every placeholder index uses the same track placeholder layout.
     */
    override fun getPlaceholderLayoutResId(index: Int): Int =
            R.layout.item_placeholder_tracks

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
