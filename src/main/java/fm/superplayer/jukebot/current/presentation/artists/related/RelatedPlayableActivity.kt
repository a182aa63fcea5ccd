/*
 * Lists artists, albums or playlists related to one artist in a grid with swipe-to-refresh. The
 * intent extras choose the list kind, the artist key and the subtitle, and the list kind decides
 * both the toolbar title and the item layout. The presenter pulls dataType and artistKey from this
 * view and pushes results back through put. A swipe asks the presenter to reload, and put stops
 * the spinner.
 */
package fm.superplayer.jukebot.current.presentation.artists.related

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.base.MvpPlayerActivity
import fm.superplayer.jukebot.current.presentation.playables.SimplePlayableAdapter
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitGridLayoutManager
import fm.superplayer.jukebot.current.utils.extensions.setToolbar

class RelatedPlayableActivity : MvpPlayerActivity<RelatedToArtistPresenter>(), RelatedToArtistView {

    /**
     * Starts null; assignDependencies runs the component's inject on this activity, and each
     * presenter call here is null-safe.
     */
    override var presenter: RelatedToArtistPresenter? = null
    override val layoutId: Int = R.layout.activity_swipe_player
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.simplePlayerList) }
    val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
    override val mainComponents by lazy { arrayOf<View>(swipeRefreshLayout) }
    lateinit var adapter: SimplePlayableAdapter<Playable>

    /**
     * Maps the stored ordinal back to the enum. A missing extra gives 0, which is values()[0], and
     * an ordinal past the last constant throws.
     */
    override val dataType: RelatedToArtistPresenter.DataType get() = RelatedToArtistPresenter.DataType.values()[intent.getIntExtra(ARG_PLAYABLE_TYPE, 0)]
    /**
     * Throws if the activity was started without an artist key.
     */
    override val artistKey: String get() = intent.getStringExtra(ARG_ARTIST_KEY)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(toolbar)
        // The when covers all three DataType constants, so adding a constant forces this and
        // viewHolderLayout to be updated.
        toolbar.title = when (dataType) {
            RelatedToArtistPresenter.DataType.ARTIST -> getString(R.string.related_artists)
            RelatedToArtistPresenter.DataType.ALBUM -> getString(R.string.albums)
            RelatedToArtistPresenter.DataType.PLAYLIST -> getString(R.string.artist_playlists)
        }
        toolbar.subtitle = intent.getStringExtra(ARG_ARTIST_NAME)
        // The adapter is created with the item layout for the current data type before it is
        // attached to the list.
        adapter = SimplePlayableAdapter(viewHolderLayout)
        recyclerView.adapter = adapter
        AutoFitGridLayoutManager.setupLayoutManager(recyclerView)
        // The spinner this starts is only cleared when put delivers a list.
        swipeRefreshLayout.setOnRefreshListener { presenter?.onRefresh() }
    }

    /**
     * Recomputed on every read from the intent extra, with no cached value.
     */
    private val viewHolderLayout: Int
        get() {
            return when (dataType) {
                RelatedToArtistPresenter.DataType.ARTIST -> R.layout.item_artist
                RelatedToArtistPresenter.DataType.ALBUM -> R.layout.item_album
                RelatedToArtistPresenter.DataType.PLAYLIST -> R.layout.item_playlist
            }
        }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        // Passes firstStart so the presenter can tell a fresh start from a recreated activity.
        presenter?.onAttachView(this, firstStart)
    }

    override fun put(list: ArrayList<Playable>) {
        // Clears the pull-to-refresh spinner before handing the list to the adapter.
        swipeRefreshLayout.isRefreshing = false

        adapter.put(list)
    }

    override fun showLoadingState() {
    }

    override fun showLoadingErrorState() {

    }

    companion object {
        /**
         * Intent extra keys read by dataType, the toolbar subtitle and artistKey.
         */
        private const val ARG_PLAYABLE_TYPE = "playable_type"
        private const val ARG_ARTIST_NAME = "artist_name"
        private const val ARG_ARTIST_KEY = "artist_key"
    }
}
