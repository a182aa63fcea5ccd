/*
 * Text field that shows its errors on the enclosing TextInputLayout instead of on itself. setError
 * forwards the message upward and remembers it. The field also listens to its own text, and once
 * that text is non-empty while an error is remembered, it clears the error on the layout.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewParent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fm.superplayer.jukebot.current.utils.extensions.getString

class CustomInputEditText : TextInputEditText, TextWatcher {
    /**
     * Non-null while an error waits to be cleared by the next non-empty text.
     */
    private var parentError: CharSequence? = null

    constructor(context: Context) : super(context) {
        addTextChangedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        addTextChangedListener(this)
    }

    /**
     * This matches both TextView.onTextChanged and the TextWatcher method, so one body serves both
     * callers.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter)
        // Assigning error goes through setError below, which resets parentError to null, so later
        // keystrokes skip this branch.
        if (getString().isNotEmpty() && parentError != null) error = null
    }

    override fun setError(error: CharSequence?) {
        super.setError(null) // the field itself never shows the error
        val inputLayout = getInputLayoutParent() // find Parent TextInputLayout
        parentError = error
        inputLayout?.let { it.error = parentError } // set parent error
    }

    // Walks up at most five levels looking for the enclosing TextInputLayout
    private fun getInputLayoutParent(): TextInputLayout? {
        var parent: ViewParent? = parent
        var i = 0
        while (parent !is TextInputLayout && i < 5) {
            parent = parent?.parent
            i++
        }
        // If no TextInputLayout turns up within five steps, this returns null and setError only
        // records the message.
        return parent as? TextInputLayout
    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
