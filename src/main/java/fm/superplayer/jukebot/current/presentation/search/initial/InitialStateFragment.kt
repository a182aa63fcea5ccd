/*
 * Shows the search screen's initial state: either search history strings or mixed results (tracks,
 * albums, artists, playlists and separators), followed by one extra clear row. The presenter
 * pushes lists through putAll or putHistory, which tell the host which kind was loaded and then
 * hand the list to the DelegatedAdapter. The fragment is also that adapter's delegate, so it
 * decides view types, creates holders and binds items. The host is stored on attach only when the
 * context implements InitialStateHost and is cleared on detach, so every host call goes through a
 * safe call. The adapter is built in onCreate and must exist before onViewCreated attaches it to
 * the RecyclerView.
 */
package fm.superplayer.jukebot.current.presentation.search.initial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.base.DelegatedAdapter
import fm.superplayer.jukebot.current.presentation.base.SeparatorViewHolder
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.presentation.search.top.AlbumViewHolder
import fm.superplayer.jukebot.current.presentation.search.top.ArtistViewHolder
import fm.superplayer.jukebot.current.presentation.search.top.PlaylistViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackSearchViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder
import fm.superplayer.jukebot.old.jukebot.view.DividerItemDecoration

import java.util.ArrayList

import javax.inject.Inject

import org.jetbrains.anko.act

class InitialStateFragment : MvpFragment<InitialStatePresenter>(), InitialStateView,
        DelegatedAdapter.Delegate<RecyclerView.ViewHolder> {


    @BindView(R.id.history_recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Null when the attaching context does not implement InitialStateHost, and again after
     * onDetach; while it is null, host callbacks do nothing.
     */
    var initialStateHost: InitialStateHost? = null
        private set

    @set:Inject
    var playTrackingProviderUseCase: PlayTrackingProviderUseCase? = null

    override var historyOnly: Boolean = false

    lateinit var adapter: DelegatedAdapter<Any, RecyclerView.ViewHolder>

    @set:Inject
    override var presenter: InitialStatePresenter? = null

    /**
     * apply runs after the super call, and the host is kept only if the context implements the
     * interface.
     */
    override fun onAttachContext(context: Context) = super.onAttachContext(context).apply {
        if (context is InitialStateHost) {
            initialStateHost = context
        }
    }

    /**
     * The adapter is created here rather than in onViewCreated, which reads it; reversing that
     * order would make the lateinit access throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).apply {
        adapter = DelegatedAdapter(this@InitialStateFragment)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_history, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).apply {
        recyclerView.layoutManager = LinearLayoutManager(act)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
                DividerItemDecoration(act, 1,
                        object : DividerItemDecoration.DecorationCallback {
                            // A divider is drawn only below positions before the last item. With 3
                            // items (lastIndex 2), rows 0 and 1 get dividers, while the last item
                            // and the clear row at position 3 do not.
                            override fun shouldDraw(position: Int) = adapter.list.lastIndex > position
                        }))
        recyclerView.setHasFixedSize(true)
    }

    override fun onDetach() {
        super.onDetach()
        initialStateHost = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun assignDependencies() {
        // Injects the presenter and playTrackingProviderUseCase through their @set:Inject setters.
        FragmentComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun putAll(list: ArrayList<Any>) {
        // false tells the host the loaded data is full results, not history.
        initialStateHost?.onLoadData(false)
        adapter.put(list)
    }

    override fun putHistory(list: ArrayList<Any>) {
        initialStateHost?.onLoadData(true)
        adapter.put(list)

    }

    /**
     * Empties the list, which also drops the clear row because getItemCount returns 0 for an empty
     * list, then asks the host to remove the search fragment.
     */
    override fun onClear() {
        adapter.clear()
        initialStateHost?.removeSearchFragment()
    }

    override fun showErrorOnClearState() {
        initialStateHost?.removeSearchFragment()
    }

    override fun showEmptyHistoryState() {
        initialStateHost?.removeSearchFragment()
    }

    fun loadHistory() {
        presenter?.loadHistory()
    }

    fun loadAll() {
        presenter?.loadAll()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ClearViewHolder -> holder.bind {
                presenter?.onClickClear()
            }
            else -> {
                val item = adapter.list[position]
                // Binds only when the holder type and item type pair up; a mismatched pair leaves
                // the holder unbound.
                when {
                    holder is HistoryViewHolder && item is String -> holder.bind(text = item,
                            onClick = { initialStateHost?.onItemSelected(item) })
                    holder is SeparatorViewHolder && item is Separator -> holder bind item
                    holder is ArtistViewHolder && item is Artist -> holder.bind(artist = item,
                            onClick = {})
                    holder is AlbumViewHolder && item is Album -> holder.bind(album = item,
                            onClick = {})
                    holder is PlaylistViewHolder && item is Playlist -> holder.bind(
                            playable = item,
                            onClick = {})
                    holder is TrackViewHolder && item is Track -> holder.bind(track = item,
                            function = {})
                }
            }
        }
    }

    /**
     * These view type numbers must match those returned by getItemViewType; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder = with(act.layoutInflater) {
        when (viewType) {
            0 -> HistoryViewHolder.newInstance(this, parent)
            1 -> TrackSearchViewHolder.newInstance(this, parent)
            2 -> AlbumViewHolder.newInstance(this, parent)
            3 -> ArtistViewHolder.newInstance(this, parent)
            4 -> PlaylistViewHolder.newInstance(this, parent)
            5 -> SeparatorViewHolder.newInstance(this, parent)
            6 -> ClearViewHolder.newInstance(this, parent)
            else -> throw IllegalArgumentException("invalid viewType $viewType")
        }
    }

    // One extra row for the clear button when the list is not empty
    override fun getItemCount(): Int {
        // Adds one row only when there are items; for example, 4 items give 5 rows and an empty
        // list gives 0.
        adapter.list.size.run { return if (this > 0) this.inc() else this }
    }

    /**
     * The only position past lastIndex is the extra row at index size, which maps to 6 for the
     * clear button. Other positions map by item class, and an unsupported item type throws.
     */
    override fun getItemViewType(position: Int): Int {
        with(adapter.list) {
            if (position > lastIndex) {
                return 6
            } else with(get(position)) {
                return when (this) {
                    is String -> 0
                    is Separator -> 5
                    is Track -> 1
                    is Album -> 2
                    is Artist -> 3
                    is Playlist -> 4
                    else -> {
                        throw IllegalArgumentException("invalid playable type")
                    }
                }
            }
        }
    }

    /**
     * Implemented by the context the fragment attaches to. It receives selected history queries,
     * requests to remove the search fragment, and whether loaded data is history.
     */
    interface InitialStateHost {
        fun onItemSelected(query: String)

        fun removeSearchFragment()

        fun onLoadData(isHistory: Boolean)
    }

    /**
     * Hides the separator's button. For a last-results separator, it also updates the play
     * tracking source on every bind before setting the label.
     */
    private infix fun SeparatorViewHolder.bind(item: Separator) {
        button.visibility = View.GONE
        textView.text = if (item.isLastResult) {
            playTrackingProviderUseCase?.updateSource(PlaySource("Últimos Resultados"))
            activity.getString(R.string.last_results)
        } else activity.getString(R.string.history)
    }

    companion object
}
