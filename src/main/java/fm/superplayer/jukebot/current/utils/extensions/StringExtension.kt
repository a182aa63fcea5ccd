package fm.superplayer.jukebot.current.utils.extensions

import android.util.Base64
import android.util.Patterns
import java.util.regex.Pattern

/**
 * NO_WRAP keeps the output on one line with no line breaks.
 */
fun String.toBase64() = Base64.encodeToString(
  toByteArray(),
  Base64.NO_WRAP
)

fun String.isValidEmail(): Boolean =
  Patterns.EMAIL_ADDRESS
    .matcher(this).matches()

/**
 * Strips every non-digit, so "123.456-78" becomes "12345678".
 */
fun String.onlyNumbers(): String {
  val p = Pattern.compile("[^0-9]")
  val m = p.matcher(this)
  return m.replaceAll("")
}

fun String.isValidCreditCardNumber(): Boolean {
  val approved = "\\d{13,16}"
  // Only spaces are removed, so "4111-1111-1111-1111" is rejected; 13 to 16 digits must remain.
  val creditCardReplaced: String = replace(" ", "")
  return Pattern.matches(approved, creditCardReplaced)
}

/**
 * format must be something as [[mm/yy]]
 *
 * @return true if is in the correct format and false if it's not
 */

fun String.isValidCreditCardExpiration(): Boolean {
  // Month must be 01–12 with two-digit year: "07/25" passes, "7/25" and "13/25" fail.
  val approved = "(?:0[1-9]|1[0-2])/[0-9]{2}"
  return Pattern.matches(approved, this)
}

/**
 * Validate the CPF: accepted only the number without
 * dots and dashes
 *
 * @return true if is in the correct format and false if it's not
 */
fun String.isValidCpf(): Boolean {
  // Checks the format only: exactly 11 digits, with no check-digit validation.
  val approved = "^[0-9]{11}$"
  return Pattern.matches(approved, this)
}

/**
 * Retrive only the numbers of the string
 *
 * @return a string with the numbers
 *
 */
fun String.keepOnlyNumbers(): String = replace("[^0-9]".toRegex(), "")

/**
 * Only the first character changes; the rest keeps its case.
 */
fun String.capitalize() = Character.toUpperCase(this[0]).toString() + substring(1)
