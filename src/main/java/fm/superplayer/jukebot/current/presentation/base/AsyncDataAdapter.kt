/*
 * Drives a RecyclerView list with three display modes: a fixed run of placeholder rows, the data
 * rows built and bound by the delegate, and the data rows plus one trailing loading-more footer.
 * usingPlaceholder outranks loadingMore in the item count, the view type and holder creation, so
 * while placeholders are on the footer never shows. View types 50 and 51 are reserved for those
 * two kinds of row, so delegate view types must avoid them.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter

open class AsyncDataAdapter<T>(val delegate: AsyncAdapterDelegate)
    : DownloadStatusAdapter<T, RecyclerView.ViewHolder>() {

    /**
     * The footer's index is list.size, so with 10 items it is inserted or removed at position 10.
     * While placeholders show, the change is ignored and the field keeps its old value.
     */
    var loadingMore = false
        set(value) {
            if (field != value && !usingPlaceholder) {
                field = value
                if (value) {
                    notifyItemInserted(list.size)
                } else {
                    notifyItemRemoved(list.size)
                }
            }
        }

    /**
     * Setting this fires no change event even though it changes the item count, so the caller has
     * to notify the adapter.
     */
    var usingPlaceholder = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (usingPlaceholder) {
            createPlaceholder(viewType, parent)
        } else if (loadingMore && viewType == LOADING_MORE_VIEW_TYPE) {
            createLoadingMoreViewHolder(parent)
        } else {
            delegate.onCreateDataViewHolder(parent, viewType)
        }
    }

    private fun createPlaceholder(position: Int, parent: ViewGroup): Placeholder {
        val layoutId = delegate.getPlaceholderLayoutResId(position)
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return Placeholder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The footer has nothing to bind.
            holder is LoadingMoreViewHolder -> {
            }
            holder is Placeholder -> {
                holder.bind(position)
            }
            else -> {
                delegate.onBindDataViewHolder(holder, position)
            }
        }
    }

    override fun getItemCount(): Int = if (usingPlaceholder) {
        // Fixed number of placeholder rows, whatever the list holds.
        5
    } else if (loadingMore) {
        super.getItemCount() + 1
    } else {
        super.getItemCount()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is Placeholder) {
            // Stops any animation still running on a placeholder row as it leaves the window.
            holder.itemView.clearAnimation()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemViewType(position: Int): Int = when {
        // Checked before the footer, so every placeholder row keeps the placeholder type even
        // while loadingMore is still set.
        usingPlaceholder -> PLACEHOLDER_VIEW_TYPE
        isLoadingMoreViewType(position) -> LOADING_MORE_VIEW_TYPE
        else -> delegate.getItemViewType(position)
    }

    /**
     * True only for positions past the last item. For example, with 10 items and loadingMore set,
     * position 10 is the footer and position 9 is not.
     */
    fun isLoadingMoreViewType(position: Int) = loadingMore && position > list.lastIndex

    class LoadingMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val LOADING_MORE_VIEW_TYPE = 51
        private const val PLACEHOLDER_VIEW_TYPE = 50

        fun createLoadingMoreViewHolder(parent: ViewGroup?): LoadingMoreViewHolder {
            val itemView = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_loading_more, parent, false)
            return LoadingMoreViewHolder(itemView)
        }
    }
}
