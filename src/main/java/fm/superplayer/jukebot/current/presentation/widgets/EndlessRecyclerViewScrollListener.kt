package fm.superplayer.jukebot.current.presentation.widgets

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore when the last visible position gets within visibleThreshold of the end, and
 * then waits for the item count to grow before calling it again.
 */
class EndlessRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager, private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    private var loading : Boolean = false
    private var visibleThreshold = 2

    private val minVisibleElementsForLoadMore = 10

    init {
        // For a grid the threshold is two rows. With spanCount 3, loading starts once the last
        // visible item is within 6 of the end.
        visibleThreshold = if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount * 2
        } else 2

        // Starts in the loading state, so nothing fires until the first batch raises the count
        // above zero.
        loading = true
    }

    companion object {

    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val totalItemCount = layoutManager.itemCount

        val lastVisibleItem = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null))
            }
            is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            else -> 0
        }

        // Check that the layout manager is refreshed.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
            // An empty list means the data was reset, so wait for the next batch before allowing
            // another load.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it’s still loading, we check to see if the item count is being changed. If yes, loading has finished.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached the visibleThreshold
        // and need to reload more data or not.
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount && totalItemCount >= minVisibleElementsForLoadMore) {
            onLoadMore()
            loading = true
        }
    }

    /**
     * Returns the largest position across spans, or 0 for an empty array.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    private var previousTotalItemCount = 0
}
