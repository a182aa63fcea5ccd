package fm.superplayer.jukebot.current.presentation.base

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Every other item takes one span, so each row holds spanCount data items.
 */
class LoadMoreSpanSizeLookup(private val adapter: AsyncDataAdapter<*>, private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    // The loading-more item is the last one and spans the full row
    override fun getSpanSize(position: Int): Int = if (adapter.loadingMore && position == adapter.itemCount - 1) {
        layoutManager.spanCount
    } else {
        1
    }
}
