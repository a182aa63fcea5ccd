/*
 * Recycler adapter that shows either a single state row (loading, offline or error) or the real
 * sections, whose views come from a delegate. A notify method enters a state by setting
 * currentViewHolder and redrawing, and put sets it to -1 so the sections show again. While a state
 * is set, the adapter reports exactly one item of that state's view type. The delegate is asked
 * for view types, holders and binding only when no state is set.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.presentation.base.ErrorViewHolder
import fm.superplayer.jukebot.current.presentation.base.LoadingViewHolder
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter

import java.util.ArrayList

class SectionAdapter(private val context: Context,
                     private val customizerDelegate: CustomizerDelegate) : MvpRecyclerAdapter<Section<*>, RecyclerView.ViewHolder>() {

    /**
     * Holds 0, 1 or 2 for a state row, or -1 once sections are put. Because it starts at 0, the
     * loading row shows before any data arrives.
     */
    private var currentViewHolder = 0
    /**
     * Stays set after the error state ends; the error row's button calls it when clicked.
     */
    var onTryAgain: (() -> Unit)? = null
        private set

    companion object {

        private const val LOADING_VIEW_HOLDER = 0
        private const val OFFLINE_VIEW_HOLDER = 1
        private const val ERROR_VIEW_HOLDER = 2
    }

    interface CustomizerDelegate {

        fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

        fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

        fun getCustomItemViewType(position: Int): Int
    }

    fun notifyOfflineState() {
        currentViewHolder = OFFLINE_VIEW_HOLDER
        notifyDataSetChanged()
    }

    fun notifyErrorState(tryAgain: () -> Unit) {
        currentViewHolder = ERROR_VIEW_HOLDER
        onTryAgain = tryAgain
        notifyDataSetChanged()
    }

    fun notifyLoadingState() {
        currentViewHolder = LOADING_VIEW_HOLDER
        notifyDataSetChanged()
    }

    override fun put(list: ArrayList<Section<*>>?) {
        // Any value outside 0..2 turns off the state rows, so the sections show again.
        currentViewHolder = -1
        super.put(list)
    }

    override fun getItemCount(): Int {
        if (isKnownState()) {
            return 1
        }
        return super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int = when {
        isKnownState() -> currentViewHolder
        else -> customizerDelegate.getCustomItemViewType(position)
    }

    private fun isKnownState(): Boolean = currentViewHolder in LOADING_VIEW_HOLDER..ERROR_VIEW_HOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            LOADING_VIEW_HOLDER -> LoadingViewHolder.newInstance(layoutInflater, parent)
            OFFLINE_VIEW_HOLDER -> OfflineViewHolder.newInstance(layoutInflater, parent)
            ERROR_VIEW_HOLDER -> ErrorViewHolder.newInstance(layoutInflater, parent)
            else -> customizerDelegate.onCreateCustomViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.bind()
        } else if (holder is ErrorViewHolder) {
            // The listener is set on every bind and reads onTryAgain at click time, so the latest
            // callback passed to notifyErrorState runs.
            holder.button.setOnClickListener { onTryAgain?.invoke() }
        } else {
            customizerDelegate.onBindCustomViewHolder(holder, position)
        }
    }
}
