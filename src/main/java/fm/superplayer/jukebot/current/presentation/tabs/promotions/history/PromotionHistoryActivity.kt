/*
 * Shows the promotion history as a pull-to-refresh list. The presenter fetches the history and
 * calls showList, which replaces the adapter's whole contents. The activity acts as the adapter's
 * delegate, creating and binding one row type for every item. onCreate creates the adapter before
 * the recycler view uses it, and it posts a PromotionHistoryViewAllEvent on the default EventBus
 * each time the screen is created.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionHistoryAdapter
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.core.event.PromotionHistoryViewAllEvent

import kotlinx.android.synthetic.main.layout_toolbar_swype.*

import org.greenrobot.eventbus.EventBus

class PromotionHistoryActivity : MvpActivity<PromotionHistoryPresenter>(), AsyncAdapterDelegate, PromotionHistoryView {

    override fun showConnectionError() {
    }

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Items are cast to Promotion, so every entry handed to showList must be a Promotion.
        val item = adapter.list[position] as Promotion
        (viewHolder as PromotionHistoryAdapter.BradescoPromotionHistoryItemViewHolder).bindView(item)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromotionHistoryAdapter.BradescoPromotionHistoryItemViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_promotion_history_item, parent, false))
    }


    /**
     * The same row layout is returned for every view type.
     */
    override fun getPlaceholderLayoutResId(viewType: Int): Int {
        return R.layout.item_promotion_history_item
    }

    override var presenter: PromotionHistoryPresenter? = null

    lateinit var adapter: AsyncDataAdapter<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_toolbar_swype)
        // This must run before setupRecyclerView, which reads the lateinit adapter; in the reverse
        // order that read throws UninitializedPropertyAccessException.
        adapter = AsyncDataAdapter(this)
        setupActionbar()
        setupRecyclerView()

        // A pull asks the presenter again; showList is where the refresh spinner gets turned off.
        swipe_refresh_layout.setOnRefreshListener {
            presenter?.getHistoryPromotions()
        }

        EventBus.getDefault().post(PromotionHistoryViewAllEvent())
    }

    private fun setupActionbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar, true)
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = adapter
    }

    override fun showList(list: ArrayList<*>) {
        swipe_refresh_layout?.isRefreshing = false
        // Clearing before adding makes each result replace the rows rather than append to them, so
        // a refresh never duplicates entries.
        adapter.clear()
        adapter.addAll(list as ArrayList<Any>)
        adapter.notifyDataSetChanged()
    }

    override fun assignDependencies() {
        ActivityComponent
                .init(this)
                .inject(this)
    }

    override fun attachViewToPresenter() {
        // The presenter loads the history from its onViewAttached, which receives this firstStart
        // flag.
        presenter?.onAttachView(this, firstStart)
    }

}
