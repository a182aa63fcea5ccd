/*
 * Adapter that forwards view creation, binding and view types to a Delegate, and takes the item
 * count from the Delegate unless it returns the fallback sentinel.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter

open class DelegatedAdapter<T, VH : RecyclerView.ViewHolder>(private val delegate: Delegate<VH>) : MvpRecyclerAdapter<T, VH>() {

    interface Delegate<VH> {
        fun getItemViewType(position: Int): Int = 0

        fun onBindViewHolder(holder: VH, position: Int)

        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        /**
         * -1 is a sentinel meaning "use the adapter's own count". Any other value, including 0,
         * replaces that count.
         */
        fun getItemCount(): Int = -1
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        delegate.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = delegate.onCreateViewHolder(parent, viewType)

    override fun getItemViewType(position: Int): Int = delegate.getItemViewType(position)

    override fun getItemCount(): Int {
        val delegateItemCount = delegate.getItemCount()
        return if (delegateItemCount == -1) {
            super.getItemCount()
        } else {
            delegateItemCount
        }
    }

    companion object {
    }
}
