/*
 * A compound view that inflates a toggle button above a text label and acts as one Checkable. The
 * inner ToggleButton holds the checked state, and each change made through toggle or setChecked
 * swaps the label between the checked and unchecked text. A click anywhere on the layout toggles
 * it and then calls onCheckedStateChange; setChecked does not call it. The checked state survives
 * recreation through SavedState.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setCompatBackground
import fm.superplayer.jukebot.current.utils.extensions.setMarginTop

import org.jetbrains.anko.onClick

class ToggleTextButtonLayout @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    private var checkedText: CharSequence? = null
    private var uncheckedText: CharSequence? = null
    /**
     * Called only after a user click, with the new checked state.
     */
    var onCheckedStateChange: ((Boolean) -> Unit)? = null

    /**
     * Both lookups run on first use, so they must come after the layout is inflated in init.
     */
    private val toggleButton by lazy { findViewById<ToggleButton>(R.id.button) }
    private val textView by lazy { findViewById<TextView>(R.id.text) }

    init {
        linearLayoutSetup()
        LayoutInflater.from(context).inflate(R.layout.view_toggle_text_button, this, true)
        // Custom attributes are read after inflation because they style the inflated children.
        // They are read before the checked attribute so the label texts already exist when
        // setChecked fills the label. Without attrs, no label text is set here.
        readCustomAttrs()
        readAndroidAttrs()
        toggleButton.apply {
            // Clears the default minimum size so the button can be as small as its background.
            minHeight = 0
            minWidth = 0
        }
        onClick {
            toggle()
            onCheckedStateChange?.invoke(isChecked)
        }
    }

    private fun linearLayoutSetup() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun readAndroidAttrs() {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.checked))
            isChecked = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
    }

    private fun readCustomAttrs() {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ToggleTextButtonLayout)
            typedArray.apply {
                extractCustomAttrs(typedArray)
                recycle()
            }
        }
    }

    private fun extractCustomAttrs(typedArray: TypedArray) {
        // Attributes are read by index into the styleable array. A missing text reads as null, a
        // missing margin as 0, and a missing drawable keeps the inflated background.
        checkedText = typedArray.getString(1)
        uncheckedText = typedArray.getString(4)
        val drawableButton = typedArray.getDrawable(3)
        val textMarginTop = typedArray.getDimensionPixelSize(2, 0)
        textView.setMarginTop(textMarginTop)
        if (drawableButton != null)
            toggleButton.setCompatBackground(drawableButton)

    }

    override fun isChecked() = toggleButton.isChecked

    override fun toggle() {
        toggleButton.toggle()
        toggleText()
    }

    override fun setChecked(checked: Boolean) {
        toggleButton.isChecked = checked
        toggleText()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            state = isChecked
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            // Restores the checked state and its label before passing the parent state on.
            isChecked = state.state
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : BaseSavedState {
        var state: Boolean = false

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(inParcel: Parcel) = SavedState(inParcel)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }

        constructor(parcelable: Parcelable?) : super(parcelable)
        private constructor(parcel: Parcel) : super(parcel) {
            // Fields must be read in the same order writeToParcel writes them: the parent state
            // first, then the boolean.
            state = parcel.readBoolean()
        }

        override fun writeToParcel(outParcel: Parcel, flags: Int) {
            super.writeToParcel(outParcel, flags)
            outParcel.writeBoolean(state)
        }
    }

    /**
     * A null text clears the label.
     */
    private fun toggleText() {
        textView.text = when (isChecked) {
            true -> checkedText
            false -> uncheckedText
        }
    }

    // All touches go to the layout itself, so the whole view acts as one button.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
