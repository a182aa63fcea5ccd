/*
 * Base screen that lists sections in a pull-to-refresh recycler, passes the presenter's state
 * calls on to SectionAdapter, and serves as that adapter's delegate for custom rows. onCreate
 * builds the adapter before any view exists, so onViewCreated can attach it. The loading flag is
 * set by showLoading and cleared by hideLoading or the error calls, and it blocks swipe refreshes
 * while a load runs. Offline-mode events reach the presenter only between onResume and onPause,
 * while the fragment is registered on the event bus.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.utils.OfflineModeEvent
import fm.superplayer.jukebot.current.utils.extensions.getThemeAttr

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.act

abstract class SectionFragment<T : SectionPresenter>
    : MvpFragment<T>(), SectionView, SectionAdapter.CustomizerDelegate {

    lateinit var sectionsAdapter: SectionAdapter

    var loading: Boolean = false
        private set

    @BindView(R.id.section_recycler)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.section_swipe)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionsAdapter = SectionAdapter(this.act, this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.layout_simple_swipe_list, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val colorPrimary = activity.getThemeAttr(R.attr.colorPrimary)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary)
        swipeRefreshLayout.setOnRefreshListener {
            // A swipe while loading, or before a presenter exists, starts nothing, so the spinner
            // is switched off at once instead of spinning without end.
            if (loading || presenter == null) {
                swipeRefreshLayout.isRefreshing = false
            } else {
                presenter?.onRefresh()
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this.act)
        recyclerView.adapter = sectionsAdapter
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun attachViewToPresenter() {
        presenter!!.onAttachView(this, firstStart)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: OfflineModeEvent) {
        presenter?.onClickOfflineMode(event.enabled)
    }

    override fun showLoading() {
        loading = true
        // The full-screen loading row appears only when the adapter's list is empty and no swipe
        // spinner is showing. For example, with three sections already listed, they stay visible
        // during the reload and no loading row replaces them.
        val showLoader = loading && !swipeRefreshLayout.isRefreshing && sectionsAdapter.list.isEmpty()
        if (showLoader) {
            sectionsAdapter.notifyLoadingState()
        }
    }

    override fun hideLoading() {
        loading = false
        // Also stops a spinner that a swipe refresh started.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showSectionError() {
        // The retry callback reaches the presenter at click time, so it uses whichever presenter
        // exists then.
        sectionsAdapter.notifyErrorState {
            presenter?.onRefresh()
        }
        loading = false
    }

    override fun showGenericErrorMessage() {
        super.showGenericErrorMessage()
        loading = false
    }

    override fun showOffline() {
        sectionsAdapter.notifyOfflineState()
    }

    override fun putSectionList(sections: ArrayList<Section<*>>) {
        sectionsAdapter.put(sections)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
