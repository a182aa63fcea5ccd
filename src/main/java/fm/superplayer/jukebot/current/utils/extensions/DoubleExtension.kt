/*
 * Formats doubles as Brazilian currency or as strings with two decimals.
 */
package fm.superplayer.jukebot.current.utils.extensions

import java.text.NumberFormat
import java.util.Locale

fun Double.toMoney(): String {
    val BR = Locale("pt", "BR")
    val format = NumberFormat.getCurrencyInstance(BR)
    return format.format(this)
}

/**
 * The format has no explicit locale, so the default locale picks the decimal separator.
 */
fun Double.twoDecimalFormatted() = String.format("%.2f", this)

fun Double.twoDecimalFromattedWithComma() = twoDecimalFormatted().replace(".", ",")
