/*
 * Shows one category's playlists in a grid with swipe-to-refresh, acting as the view for
 * CategoryPlaylistsPresenter. The category arrives as a parcelable intent extra, either from
 * open() or from the deep-link task stack. The presenter reads it back through the category
 * property to fetch playlists. A swipe and the adapter's retry callback both call
 * presenter.onRefresh, and results return through putList and hideLoading.
 */
package fm.superplayer.jukebot.current.presentation.playlists.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.GridLayoutManager

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.workers.deeplink.DeepLinkProvider
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Category
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelCategory
import fm.superplayer.jukebot.current.presentation.playlists.BasePlaylistsActivity
import fm.superplayer.jukebot.current.presentation.playlists.StatePlaylistAdapter
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitGridLayoutManager
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

class CategoryPlaylistActivity : BasePlaylistsActivity<CategoryPlaylistsPresenter>(), CategoryPlaylistsView {
    override var category: ParcelCategory? = null

    override fun assignDependencies() = ActivityComponent.init(this).inject(this)

    override var presenter: CategoryPlaylistsPresenter? = null

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_toolbar_swype)

        // This must run before the adapter and title are set up. The deep-link path fills in only
        // the id, so title may be absent there.
        category = intent.getParcelableExtra(KEY_CATEGORY)

        // Falls back to an empty source name when the category has no title, such as a category
        // opened from a deep link.
        val playSource = PlaySource(category?.title ?: "")
        adapter = StatePlaylistAdapter(this, playSource, {presenter?.onRefresh()})
        recyclerView.adapter = adapter

        AutoFitGridLayoutManager.setupLayoutManager(recyclerView, object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // While the adapter is not LOADED it shows a single state row, which spans the
                // full column count computed from the manager's minimum item width. Loaded
                // playlists take one column each.
                return if (adapter.state != StatePlaylistAdapter.State.LOADED) {
                    (recyclerView.layoutManager as AutoFitGridLayoutManager).let { it.calculateSpanSize(it.minItemWidth) }
                } else 1
            }
        })

        title = category?.title
        // A pull gesture reloads through the same presenter path as the adapter's retry callback.
        swipeRefreshLayout.setOnRefreshListener { presenter?.onRefresh() }
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun putList(list: ArrayList<Playlist>) {
        adapter.put(list)
    }

    companion object {
        private const val KEY_CATEGORY = "category_key"

        //region Open
        fun open(context: Context, category: Category) {
            val intent = Intent(context, CategoryPlaylistActivity::class.java)
            // Category is wrapped in ParcelCategory so it can travel as an intent extra and be
            // read back under the same key in onCreate.
            intent.putExtra(KEY_CATEGORY, ParcelCategory(category))

            context.startActivity(intent)
        }
        //endregion
    }

    //region Deep Link
    @Suppress("UNUSED")
    object DeepLinkCategoryIntent {
        @JvmStatic
        @DeepLinkProvider("category/{key}")
        fun startDeepLink(context: Context, bundle: Bundle): TaskStackBuilder {
            val mainActivityIntent = Intent(context, CategoryPlaylistActivity::class.java)
            // The "{key}" placeholder in the link pattern arrives as the "key" bundle entry and
            // becomes the category id, which is all the presenter needs to fetch.
            val category = ParcelCategory().apply { id = bundle.getString("key") }
            mainActivityIntent.putExtra(KEY_CATEGORY, category)
            val upIntent = Intent(context, MainActivity::class.java)
            val result = TaskStackBuilder.create(context)

            // Order matters here: MainActivity goes first so it sits under the category screen,
            // and back navigation returns to it.
            result.addNextIntent(upIntent)
            result.addNextIntent(mainActivityIntent)

            return result
        }
    }
    //endregion
}
