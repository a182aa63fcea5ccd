/*
 * Extensions that show an error on a TextInputLayout from a string resource, or clear the error
 * and turn error display off.
 */
package fm.superplayer.jukebot.current.utils.extensions

import androidx.annotation.StringRes

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}

fun TextInputLayout.setError(@StringRes resId: Int) {
    error = context.getString(resId)
}
