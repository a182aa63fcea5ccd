/*
 * Formats a CPF field while the user types by inserting a dot at index 3 and index 7 and a dash at
 * index 11. It acts only when the base watcher reports an insertion, so deletions are left alone.
 * As an object, one instance serves every field it is attached to.
 */
package fm.superplayer.jukebot.old.subscription.utils

import android.text.Editable
import fm.superplayer.jukebot.old.subscription.widgets.SimpleTextWatcher

object CpfMaskTextWatcher : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        if (editable != null && isInsertion) {
            setupMask(editable)
        }
    }

    private fun setupMask(editable: Editable) {
        addCharIfNeeded(editable, 3, '.')
        addCharIfNeeded(editable, 7, '.')
        addCharIfNeeded(editable, 11, '-')
    }

    /**
     * If the character at the index is not already the separator, the separator is inserted there,
     * so "1234" becomes "123.4". At 14 characters or more the last character is dropped first,
     * which keeps the text at 14.
     */
    private fun addCharIfNeeded(editable: Editable, position: Int, dot: Char) {
        if (editable.length > position) {
            val charAtPosition = editable.getOrNull(position)
            if (charAtPosition != null && charAtPosition != dot) {
                if (editable.length >= 14) {
                    editable.delete(editable.lastIndex, editable.length)
                }
                editable.insert(position, dot.toString())
            }
        }
    }

}
