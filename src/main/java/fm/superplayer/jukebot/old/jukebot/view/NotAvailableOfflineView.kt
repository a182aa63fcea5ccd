/*
 * A centered vertical LinearLayout that inflates a fixed layout into itself and shows an optional
 * icon and a message. The XML constructor reads the icon, text and width from the
 * NotAvailableOfflineView styleable, and the setters can change them later. Child views are looked
 * up lazily, so they resolve only after inflateLayout assigns rootLayout.
 */
package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import fm.superplayer.jukebot.R

class NotAvailableOfflineView : LinearLayout {

    private lateinit var rootLayout: View
    private val iconView: IconTextView by lazy { rootLayout.findViewById(R.id.icon) as IconTextView }
    private val textView: TextView by lazy { rootLayout.findViewById<TextView>(R.id.text) }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        inflateLayout()

        val a = context.theme.obtainStyledAttributes(attributes, R.styleable.NotAvailableOfflineView, 0, 0)
        // Indices 0, 1 and 2 are icon text, message text and a pixel width. A missing icon hides
        // the icon view, a missing message keeps the layout's text, and -1 marks an absent width.
        try {
            setIcon(a.getText(0))

            (a.getText(1))?.let { t ->
                setText(t)
            }?: Unit

            val textWidth = a.getDimensionPixelSize(2, -1)
            if (textWidth != -1) {
                setTextWidth(textWidth)
            }
        } finally {
            // The TypedArray is recycled in finally so it is released even if a setter throws.
            a.recycle()
        }
    }


    private fun inflateLayout() {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        rootLayout = inflater.inflate(R.layout.layout_not_available_offline, this)

        orientation = VERTICAL
        gravity = Gravity.CENTER
    }


    fun setIcon(text: CharSequence?) {
            if (text == null) {
                iconView.visibility = GONE
            } else {
                iconView.text = text
                iconView.visibility = VISIBLE
            }
    }

    fun setIcon(res: Int) {
        // Resource id 0 is treated as no icon and hides the view.
        if (res == 0) {
            iconView.visibility = GONE
        } else {
            iconView.setText(res)
            iconView.visibility = VISIBLE
        }
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setText(res: Int) {
        textView.setText(res)
    }

    fun setTextWidth(textWidth: Int) {
        textView.width = textWidth
    }

}
