/*
 * Shows an icon above a text label, with a seek bar used as a read-only progress indicator, all
 * stacked vertically and centred. The init block sets up the layout and inflates the children
 * before applying attributes. Standard android src, progress and text come through a fixed array,
 * and the icon and text margin come through the custom styleable. The text, drawable and progress
 * properties write straight into the inflated children, so they only work after inflation.
 * Enabling or disabling the view is passed on to its direct children.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setMarginTop

import org.jetbrains.anko.childrenSequence

class ProgressIconView(context: Context, val attrs: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val progressBar: SeekBar by lazy { findViewById<SeekBar>(R.id.seek_bar_progress_icon) }
    private val imageView: ImageView by lazy { findViewById<ImageView>(R.id.icon) }
    private val textView: TextView by lazy { findViewById<TextView>(R.id.text) }
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var drawable: Drawable? = null
        set(value) {
            field = value
            imageView.setImageDrawable(value)
        }

    /**
     * Reading returns the seek bar's value; writing null sets it to 0.
     */
    var progress: Int?
        get() = progressBar.progress
        set(value) {
            progressBar.progress = value ?: 0
        }

    /**
     * Propagates the state to each direct child, not to deeper descendants.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (child in this.childrenSequence()) {
            child.isEnabled = enabled
        }
    }

    init {
        linearLayoutSetup()

        // Inflation must come before the attribute reads, because the setters they call go through
        // the lazy child lookups.
        LayoutInflater.from(context).inflate(R.layout.view_progress_icon, this, true)

        readAndroidAttrs()
        readCustomAttrs()

        // Disabled so the seek bar shows progress without accepting touches.
        progressBar.isEnabled = false
    }


    private fun linearLayoutSetup() {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun readAndroidAttrs() {
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(this, ATTRS_SET)
            extractTypedArray(typedArray)
            typedArray.recycle()
        }
    }

    private fun extractTypedArray(typedArray: TypedArray) {
        // Indices follow ATTRS_SET: 2 is text and 1 is progress. Index 0 is not read here.
        text = typedArray.getString(2)
        progress = typedArray.getInt(1, 0)
    }

    private fun readCustomAttrs() {
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.ProgressIconView)

            // A resource id of 0 means no icon attribute was given, which leaves drawable
            // unchanged.
            val iconResId = typedArray.getResourceId(2, 0)
            if (iconResId != 0) drawable = ContextCompat.getDrawable(context, iconResId)
            val textMargin = typedArray.getDimensionPixelSize(3, 0)
            // Applied even when the attribute is absent, which sets a zero top margin.
            textView.setMarginTop(textMargin)

            typedArray.recycle()
        }
    }

    companion object {
        private val ATTRS_SET = intArrayOf(android.R.attr.src, android.R.attr.progress, android.R.attr.text)
    }

}
