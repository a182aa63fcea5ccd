/*
 * getItemOffsets reserves the divider's thickness after each item the callback accepts, and onDraw
 * paints the divider into that gap for the children on screen, so both ask the same callback by
 * adapter position. The divider is read from the theme once, at construction; if the theme has
 * none, both return without doing anything.
 */
package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider after each item the callback accepts: below it in a vertical list
 * (orientation 1), to its right in a horizontal one (0).
 */
class DividerItemDecoration(context: Context, private val orientation: Int, private val decorationCallback: DecorationCallback)
    : RecyclerView.ItemDecoration() {

    interface DecorationCallback {
        /**
         * Gets an adapter position, which is RecyclerView.NO_POSITION for a child no longer in the
         * adapter.
         */
        fun shouldDraw(position: Int): Boolean
    }

    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (!decorationCallback.shouldDraw(parent.getChildAdapterPosition(view))) return
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, divider.intrinsicHeight)
        else outRect.set(0, 0, divider.intrinsicWidth, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!decorationCallback.shouldDraw(parent.getChildAdapterPosition(child))) continue
            // Translation is added so the divider follows an animating item; a bottom of 300 with
            // translationY 12.6 gives 312.
            val bottom = child.bottom + child.translationY.toInt()
            val right = child.right + child.translationX.toInt()
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(parent.paddingLeft, bottom, parent.width - parent.paddingRight, bottom + divider.intrinsicHeight)
            } else {
                divider.setBounds(right, parent.paddingTop, right + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
