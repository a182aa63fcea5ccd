/*
 * Shows the user's promotions in a vertical RecyclerView with pull-to-refresh. The injected
 * presenter loads the data and reports back through showList or showConnectionError. The activity
 * is also the AsyncAdapterDelegate for its AsyncDataAdapter, so it builds and binds every row and
 * supplies the placeholder layout. The adapter must exist before setupRecyclerView attaches it,
 * and PromotionMyPromotionEvent is posted once per onCreate.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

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
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.core.event.PromotionMyPromotionEvent

import kotlinx.android.synthetic.main.activity_my_promotions.*

import org.greenrobot.eventbus.EventBus

class MyPromotionsActivity : MvpActivity<MyPromotionsPresenter>(), AsyncAdapterDelegate, MyPromotionView {

    /**
     * Filled by injection in assignDependencies; every use goes through ?. so calls made while it
     * is null do nothing.
     */
    override var presenter: MyPromotionsPresenter? = null
    /**
     * Assigned in onCreate before setupRecyclerView reads it; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AsyncDataAdapter<Any>

    //region Activity lifecycle---------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_promotions)

        adapter = AsyncDataAdapter(this)

        setupActionbar()
        setupRecyclerView()

        // Pull-to-refresh reloads through the presenter. showList and showConnectionError turn the spinner off.
        swipe_refresh_layout.setOnRefreshListener { presenter?.getMyPromotions() }

        EventBus.getDefault().post(PromotionMyPromotionEvent())
    }

    //endregion

    //region Methods

    private fun setupActionbar() {
        val dashboardToolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(dashboardToolbar, true)
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = adapter
    }

    //endregion

    //region View callbacks-------------------------------------------------------------------------

    override fun showList(list: ArrayList<*>) {

        // Clears the spinner whether the load came from a swipe or from the presenter's
        // attach-time load.
        swipe_refresh_layout?.isRefreshing = false

        // The adapter always takes the new result. An empty result reveals the empty container,
        // and a non-empty one hides it.
        adapter.put(list as ArrayList<Any>)
        // Redraws every row, because put replaces the whole data set rather than reporting single
        // changes.
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) {
            (findViewById<View>(R.id.empty_container) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.empty_container) as RelativeLayout).visibility = View.GONE
        }
    }

    override fun showConnectionError() {
        swipe_refresh_layout?.isRefreshing = false
        snackbar(R.string.msg_error_generic)
    }

    //endregion

    //region AsyncAdapter delegate------------------------------------------------------------------

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows index straight into adapter.list, so every entry there must be a Promotion or this
        // cast throws.
        val promotion = adapter.list[position] as Promotion
        (holder as PromotionHistoryAdapter.BradescoPromotionHistoryItemViewHolder).bindView(promotion)
    }

    override fun onCreateDataViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group!!.context)
        val itemView = inflater.inflate(R.layout.item_promotion_history_item, group, false)
        // Every data row uses this one holder type, whatever viewType is.
        return PromotionHistoryAdapter.BradescoPromotionHistoryItemViewHolder(itemView)
    }

    override fun getPlaceholderLayoutResId(viewType: Int): Int {
        // Every viewType gets the same placeholder layout.
        return R.layout.item_mypromotions_placeholder
    }

    //endregion

    //region MVP-------------------------------------------------------------------------

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        // Attaches this view to the presenter along with the firstStart flag from MvpActivity.
        presenter?.onAttachView(this, firstStart)
    }

    //endregion
}
