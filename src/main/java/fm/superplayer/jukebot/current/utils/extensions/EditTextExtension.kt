/*
 * Reads an EditText's text and hands validation to String extensions of the same names, and sets
 * errors from string resources.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.text.TextUtils
import android.widget.EditText

import androidx.annotation.StringRes

fun EditText.getString() = this.text.toString()

/**
 * Text made only of whitespace counts as having no text.
 */
fun EditText.hasText() = !TextUtils.isEmpty(this.getString()) && !this.getString().isBlank()

fun EditText.isValidEmail() = this.getString().isValidEmail()

fun EditText.isValidCreditCardNumber() = this.getString().isValidCreditCardNumber()

fun EditText.isValidCreditCardExpiration() = this.getString().isValidCreditCardExpiration()

/**
 * The text goes through keepOnlyNumbers before the CPF check.
 */
fun EditText.isValidCpf() = this.getString().keepOnlyNumbers().isValidCpf()

fun EditText.setError(@StringRes errorMessage: Int) {
    // Resolves the resource through the view's context, then calls the String overload.
    setError(context.getString(errorMessage))
}
