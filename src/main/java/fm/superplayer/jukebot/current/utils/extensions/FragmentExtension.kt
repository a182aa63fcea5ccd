/*
 * Shows a snackbar with a string resource over a framework Fragment's view, long by default.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.app.Fragment

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

fun Fragment.snackbar(@StringRes messageId: Int, duration: Int = Snackbar.LENGTH_LONG) {
    // The !! throws when the fragment has no view yet or has lost it.
    val view = this.view!!
    val snack = Snackbar.make(view, messageId, duration)
    snack.show()
}
