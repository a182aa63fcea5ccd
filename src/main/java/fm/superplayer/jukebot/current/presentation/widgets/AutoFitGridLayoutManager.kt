/*
 * Grid layout manager that recomputes its column count from its current width on every layout pass
 * and never goes below two columns. The companion installs one whose minimum item width comes from
 * a fixed dimension.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R

class AutoFitGridLayoutManager(context: Context, val minItemWidth: Int) : GridLayoutManager(context, 2) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // The span count is set before the super layout so this pass already uses it. For a width
        // of 1000 and a minItemWidth of 300 it is 3.
        spanCount = calculateSpanSize(minItemWidth)
        super.onLayoutChildren(recycler, state)
    }

    fun calculateSpanSize(itemWidth: Int): Int {
        // Integer division floors the result, so a width of 500 with 300 gives 1, which is raised
        // to 2.
        return Math.max(2, width / itemWidth)
    }

    companion object {
        fun setupLayoutManager(recyclerView: RecyclerView, lookup: SpanSizeLookup? = null) {
            val context = recyclerView.context
            val itemWidth = context.resources.getDimensionPixelSize(R.dimen.playlist_big_image_card_size)
            val layoutManager = AutoFitGridLayoutManager(context, itemWidth)
            if (lookup != null) layoutManager.spanSizeLookup = lookup
            recyclerView.layoutManager = layoutManager
        }
    }
}
