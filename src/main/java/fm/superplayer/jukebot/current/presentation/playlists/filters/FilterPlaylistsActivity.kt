/*
 * Shows the playlists of one filter in an auto-fitting grid, started either with a full Filter or
 * from a deep link that carries only its key. The filter is read lazily from the intent extra
 * "filter_key". On each resume it is rendered directly when it already has playlists; otherwise
 * the presenter fetches it by key and calls back onFilterReady. Both open and the deep-link
 * builder must write that same extra key.
 */
package fm.superplayer.jukebot.current.presentation.playlists.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.workers.deeplink.DeepLinkProvider
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Filter
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelFilter
import fm.superplayer.jukebot.current.presentation.playlists.StatePlaylistAdapter
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitGridLayoutManager
import fm.superplayer.jukebot.current.utils.extensions.setToolbar

class FilterPlaylistsActivity : MvpActivity<FilterPlaylistPresenter>(), FilterPlaylistView {

    override var presenter: FilterPlaylistPresenter? = null
    private val recyclerView by lazy { findViewById<View>(R.id.recyclerView) as RecyclerView }
    private val toolbar by lazy { findViewById<View>(R.id.toolbar) as Toolbar }
    private val filter by lazy { intent.getParcelableExtra<ParcelFilter>("filter_key").toModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_toolbar_recycler)
        setToolbar(toolbar)
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen repeats the fetch or the re-render with
        // a new adapter. A Filter without playlists must carry a non-null key, or key!! throws.
        if (filter.playlists == null) {
            presenter?.getFiltersByKey(filter.key!!)
        } else {
            onFilterReady(filter)
        }
    }

    override fun onFilterReady(filter: Filter) {
        title = filter.name

        val adapter = StatePlaylistAdapter(this, PlaySource("Filtros"))
        recyclerView.adapter = adapter

        // While the adapter is in any state other than LOADED, each position takes the span count
        // the manager computes for its minimum item width. Once loaded, every item takes a single
        // span.
        AutoFitGridLayoutManager.setupLayoutManager(recyclerView, object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (adapter.state != StatePlaylistAdapter.State.LOADED) {
                    val manager = recyclerView.layoutManager as AutoFitGridLayoutManager
                    return manager.calculateSpanSize(manager.minItemWidth)
                }
                return 1
            }
        })

        adapter.put(filter.playlists)
    }

    companion object {

        fun open(context: Context, filter: Filter) {
            context.startActivity(Intent(context, FilterPlaylistsActivity::class.java)
                    .putExtra("filter_key", ParcelFilter(filter)))
        }

    }

    @Suppress("unused")
    object DeepLinkFilterPlaylistIntent {
        @JvmStatic
        @DeepLinkProvider("filter/{key}")
        fun startDeepLink(context: Context, extras: Bundle): Intent {
            // Only the key from the link goes into the Filter, so onResume fetches the rest
            // whenever that Filter has no playlists.
            return Intent(context, FilterPlaylistsActivity::class.java)
                    .putExtra("filter_key", ParcelFilter(Filter(extras.getString("key"))))
        }
    }

}
