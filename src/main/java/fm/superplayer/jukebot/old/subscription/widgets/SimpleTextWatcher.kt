/*
 * Records the text length before each edit and compares it after, so subclasses can tell a growing
 * edit from a deletion.
 */
package fm.superplayer.jukebot.old.subscription.widgets

import android.text.Editable
import android.text.TextWatcher

abstract class SimpleTextWatcher : TextWatcher {

    var isInsertion = true
        private set

    private var previousLength = -1

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength = s!!.length
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Equal lengths, such as a same-size replacement, count as not an insertion.
        isInsertion = previousLength < s!!.length
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
