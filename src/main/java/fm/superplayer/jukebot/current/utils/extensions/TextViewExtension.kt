/*
 * Extensions that fill a TextView with parsed HTML, a top compound drawable, or a money amount
 * formatted by twoDecimalFromattedWithComma, with a fallback string when formatting throws.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.text.HtmlCompat

import fm.superplayer.jukebot.R

fun TextView.setHtmlText(htmlString: String) {
    text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

fun TextView.setTopDrawable(@DrawableRes drawableRes: Int) {
    // A resource id of 0 clears all four compound drawables instead of looking up a drawable.
    if (drawableRes != 0) {
        val drawable = AppCompatDrawableManager.get().getDrawable(context, drawableRes)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
    } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
}

fun TextView.setMoneyText(value: Double?, shouldAddLabel: Boolean) {
    var formattedDouble: String
    try {
        // A null value is formatted as 0.0 rather than shown as the unknown string.
        formattedDouble = (value ?: 0.0).twoDecimalFromattedWithComma()
        if (shouldAddLabel) {
            formattedDouble = String.format(getString(R.string.value), formattedDouble)
        }
    } catch (exception: java.lang.Exception) {
        formattedDouble = getString(R.string.unknown)
    }
    text = formattedDouble
}
