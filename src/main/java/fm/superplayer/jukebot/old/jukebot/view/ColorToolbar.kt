/*
 * Tints every image and text view inside an app-bar toolbar with one color. Setting itemsColor
 * builds a SRC_IN filter and requests a layout; each onLayout pass then walks the children through
 * doColorizing and also sets the title and subtitle colors.
 */
package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

class ColorToolbar : Toolbar {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var itemsColor: Int = 0
        set(value) {
            field = value
            // SRC_IN keeps each drawable's own alpha shape but replaces its colors with field, so
            // icons become solid shapes in that color.
            colorFilter = PorterDuffColorFilter(field, PorterDuff.Mode.SRC_IN)
            // A layout is requested because the tint is only applied in onLayout.
            requestLayout()
            invalidate()
        }

    var colorFilter: PorterDuffColorFilter? = null


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        (0..childCount - 1).forEach { i -> doColorizing(getChildAt(i), colorFilter) }

        setTitleTextColor(itemsColor)
        setSubtitleTextColor(itemsColor)
    }

    /**
     * Recurses into ViewGroups. EditText and AutoCompleteTextView are TextView subclasses, so
     * every text view takes itemsColor, while images take the passed filter at full opacity.
     */
    fun doColorizing(v: View, color: ColorFilter?) {
        if (v is ImageButton) {
            (v as ImageButton).drawable.alpha = 255
            (v as ImageButton).drawable.colorFilter = color

        } else if (v is ImageView) {

            (v as ImageView).drawable.alpha = 255
            (v as ImageView).drawable.colorFilter = color

        } else if (v is AutoCompleteTextView || v is EditText || v is TextView) {
            (v as TextView).setTextColor(itemsColor)

        } else if (v is ViewGroup) {
            (0..(v as ViewGroup).childCount - 1)
                    .forEach { i -> doColorizing((v as ViewGroup).getChildAt(i), color) }
        }
    }
}
