/*
 * Gives every item in a RecyclerView the same left inset, so that an item of the given width
 * appears centred within the given screen width. Only the left side is set; the other sides keep
 * the values RecyclerView passed in.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SingleItemHorizontallyCentralizedItemDecoration(private val screenWidth: Int,
                                                      private var itemWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildViewHolder(view).adapterPosition
        val adapterItemsCount = state.itemCount
        // With no layout manager attached, no offset is applied.
        parent.layoutManager?.apply {
            setSpacingForDirection(
                    outRect,
                    this,
                    itemPosition,
                    adapterItemsCount)
        }
    }

    // Shifts the item so that it sits horizontally centred on the screen
    private fun setSpacingForDirection(outRect: Rect,
                                       layoutManager: RecyclerView.LayoutManager,
                                       itemPosition: Int,
                                       adapterItemsCount: Int) {
        outRect.apply {
            // Uses integer division; for example, a 1080 screen and a 600 item give 540 - 300 =
            // 240.
            this@apply.left = (screenWidth / 2) - (itemWidth / 2)
        }
    }
}
