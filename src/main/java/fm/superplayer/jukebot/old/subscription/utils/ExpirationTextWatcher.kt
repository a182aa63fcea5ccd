/*
 * Keeps an expiry field in month/slash/year form while typing. The current length decides which
 * check runs: one for a single character, one for two, and one for more. Together they keep the
 * slash at index 2 and the text at five characters or fewer.
 */
package fm.superplayer.jukebot.old.subscription.utils

import android.text.Editable
import fm.superplayer.jukebot.old.subscription.widgets.SimpleTextWatcher

object ExpirationTextWatcher : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        if (editable != null && editable.isNotEmpty()) {
            when (editable.length) {
                1 -> onChangeFirstChar(editable)
                2 -> onChangeWhenTwoChars(editable)
                else -> onChangeWhenMoreThanTwo(editable)
            }
        }
    }

    /**
     * A first digit above 1 cannot start a valid month, so it is cleared, as is any non-digit; "0"
     * and "1" stay.
     */
    private fun onChangeFirstChar(editable: Editable) {
        try {
            val month = editable.toString().toInt()
            if (month > 1) {
                editable.clear()
            }
        } catch (e: NumberFormatException) {
            editable.clear()
        }
    }

    /**
     * A value above 12 loses its second digit, so "13" becomes "1". A valid month gets "/"
     * appended on insertion, so "12" becomes "12/". A non-numeric pair such as "1/" is cut back to
     * one character.
     */
    private fun onChangeWhenTwoChars(editable: Editable) {
        try {
            val month = editable.toString().toInt()
            if (month > 12) {
                editable.delete(1, 2)
            } else if(isInsertion) {
                editable.append("/")
            }
        } catch (e: NumberFormatException) {
            editable.delete(1, 2)
        }
    }

    private fun onChangeWhenMoreThanTwo(editable: Editable) {
        // Cuts the text to five characters, as in "12/34".
        if (editable.length > 4) {
            editable.delete(5, editable.length)
        }

        // A slash away from index 2 is removed and one is inserted at index 2, so "123" becomes
        // "12/3".
        val slash = editable.indexOf("/")
        if (slash != 2) {
            if (slash >= 0) editable.delete(slash, slash + 1)
            if (editable.length >= 2 && editable.indexOf("/") != 2) editable.insert(2, "/")
        }
    }

}
