/*
 * RecyclerView adapter base that owns the item list and pairs each mutation with the matching
 * notify call. For holders that are MvpViewHolders, it creates and attaches a presenter when the
 * view enters the window. It detaches that presenter when the view leaves the window, is recycled,
 * or fails to recycle.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

abstract class MvpRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), MvpListView<T> {

    var list = arrayListOf<T>()

    override fun getItemCount() = list.size

    /**
     * Copies into a fresh list, so later changes to the argument do not reach the adapter; null
     * gives an empty list.
     */
    open fun put(list: ArrayList<T>?) {
        this.list = arrayListOf<T>().also {
            if (list != null) { it.addAll(list) }
        }
        notifyDataSetChanged()
    }

    open fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    open fun add(element: T) {
        list.add(element)
        notifyItemInserted(list.size - 1)
    }

    open fun addAll(elements: ArrayList<T>) {
        list.addAll(elements)
        notifyDataSetChanged()
    }

    open fun removeAt(index: Int) {
        list.removeAt(index)
        notifyItemRemoved(index)
    }

    open operator fun set(index: Int, element: T) {
        // An index at or past the end is ignored, e.g. set(3, x) on 3 items changes nothing; a
        // negative index still throws.
        if (index < list.size) {
            list[index] = element
            notifyItemChanged(index)
        }
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        if (holder is MvpViewHolder<*>) {
            holder.detachPresenter()
        }
    }

    override fun onFailedToRecycleView(holder: VH) : Boolean {
        if (holder is MvpViewHolder<*>) {
            holder.detachPresenter()
        }
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (holder is MvpViewHolder<*>) {
            holder.createAndAttachPresenter()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MvpViewHolder<*>) {
            holder.detachPresenter()
        }
    }

}
