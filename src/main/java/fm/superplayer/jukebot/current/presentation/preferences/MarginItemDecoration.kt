package fm.superplayer.jukebot.current.presentation.preferences

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves each item's offsets to the given function, called with the item's adapter position.
 */
class MarginItemDecoration(private val setMargins: (Rect, Int) -> Unit) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        setMargins(outRect, parent.getChildAdapterPosition(view))
    }
}
