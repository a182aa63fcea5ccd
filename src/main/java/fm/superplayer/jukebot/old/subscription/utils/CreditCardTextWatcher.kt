/*
 * Groups a card number into blocks of four while typing by inserting a space at index 4, 9 and 14,
 * and only after an insertion.
 */
package fm.superplayer.jukebot.old.subscription.utils

import android.text.Editable
import fm.superplayer.jukebot.old.subscription.widgets.SimpleTextWatcher

object CreditCardTextWatcher : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        if (isInsertion) {
            addSpacesIfNeeded(editable!!)
        }
    }

    private fun addSpacesIfNeeded(editable: Editable) {
        addSpaceIfNeeded(editable, 4)
        addSpaceIfNeeded(editable, 9)
        addSpaceIfNeeded(editable, 14)
    }

    /**
     * For example, "12345" becomes "1234 5". When the text already holds 19 characters, the last
     * one is removed before the space goes in, which caps the field at 19, as in "1234 5678 9012
     * 3456".
     */
    private fun addSpaceIfNeeded(editable: Editable, position: Int) {
        if (editable.length > position) {
            val charAtPosition = editable.getOrNull(position)
            if (charAtPosition != null && charAtPosition != ' ') {
                if (editable.length >= 19) {
                    editable.delete(editable.lastIndex, editable.length)
                }
                editable.insert(position, " ")
            }
        }
    }

}
