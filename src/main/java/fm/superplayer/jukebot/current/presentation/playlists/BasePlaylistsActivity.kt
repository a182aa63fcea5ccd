/*
 * Base for playlist screens. Views are found lazily by id, the toolbar is installed once the
 * layout is set, and loading and error states go through the adapter. Subclasses must set their
 * layout and assign adapter before the loading or error callbacks run.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.setToolbar

abstract class BasePlaylistsActivity<T : MvpPresenter<*>> : MvpActivity<T>() {

    /**
     * Each of these views is looked up on first access, so none may be read before a layout is
     * set.
     */
    val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.swipe_refresh_layout) as SwipeRefreshLayout }

    val recyclerView: RecyclerView by lazy { findViewById(R.id.playlists_recycler_view) as RecyclerView }

    val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) as Toolbar }

    lateinit var adapter: StatePlaylistAdapter

    /**
     * Sets up the toolbar once the layout is inflated
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setToolbar(toolbar)
    }

    override fun showLoading() {
        if (!swipeRefreshLayout.isRefreshing) {
            adapter.setLoadingState()
        }
    }

    override fun showGenericErrorMessage() {
        adapter.setErrorState()
    }
}
