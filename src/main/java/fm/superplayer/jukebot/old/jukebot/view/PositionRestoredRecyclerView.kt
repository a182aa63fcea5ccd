package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * A list nested in a row of another list: it keeps its scroll position while the row is off
 * screen and takes it up again when the row comes back.
 */
class PositionRestoredRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var position: Parcelable? = null

    override fun onDetachedFromWindow() {
        position = layoutManager?.onSaveInstanceState()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        position?.let { layoutManager?.onRestoreInstanceState(it) }
        position = null
    }
}
