package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One of the monthly/yearly choices of the plan screens. The active one is selected (for its
 * background and text colour selectors) and bold.
 */
class PeriodButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setActive(active: Boolean) {
        isSelected = active
        setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
    }
}
