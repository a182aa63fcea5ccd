/*
 * RecyclerView that reads a column width from android:columnWidth, or falls back to half the
 * display width. It installs an AutoFitGridLayoutManager built from that width, so the span count
 * follows the list's own width divided by the column width. All three constructors repeat the same
 * read and setup.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.windowManager

class AutoFitRecyclerView : RecyclerView {

    /**
     * Holds -1 only until a constructor assigns it. Later changes do not reach the layout manager
     * that was already created with the old value.
     */
    var columnWidth = -1
    var attrs: AttributeSet? = null

    constructor(context: Context) : super(context) {
        val attrsArray = intArrayOf(
                android.R.attr.columnWidth
        )
        val array = context.obtainStyledAttributes(attrs, attrsArray)
        columnWidth = array.getDimensionPixelSize(0, defaultColumnWidth())
        array.recycle()
        layoutManager = AutoFitGridLayoutManager(context, columnWidth)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attrsArray = intArrayOf(
                android.R.attr.columnWidth
        )
        val array = context.obtainStyledAttributes(attrs, attrsArray)
        columnWidth = array.getDimensionPixelSize(0, defaultColumnWidth())
        array.recycle()
        layoutManager = AutoFitGridLayoutManager(context, columnWidth)
        this.attrs = attrs
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val attrsArray = intArrayOf(
                android.R.attr.columnWidth
        )
        val array = context.obtainStyledAttributes(attrs, attrsArray)
        columnWidth = array.getDimensionPixelSize(0, defaultColumnWidth())
        array.recycle()
        layoutManager = AutoFitGridLayoutManager(context, columnWidth)
        this.attrs = attrs
    }

    private fun defaultColumnWidth(): Int {
        val display = context.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // On a display 1080 pixels wide the default is 540, so a full-width list gets max(2, 1080
        // / 540) = 2 columns.
        return size.x / 2
    }

}
