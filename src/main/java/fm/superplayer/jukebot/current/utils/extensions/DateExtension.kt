/*
 * Date helpers that count whole days from now to a date, format a date with a pattern in the
 * default locale, and shift a date by a number of days.
 */
package fm.superplayer.jukebot.current.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Date.getDaysFromToday(): Long {
    val dayInMillis = TimeUnit.DAYS.toMillis(1)
    // Both instants are cut to whole days before subtracting, so the result counts UTC midnights
    // crossed, and it is negative for past dates.
    return (this.time / dayInMillis) - System.currentTimeMillis() / dayInMillis
}

/**
 * The same count for a date passed as an argument.
 */
@JvmName("getDaysFromTodayOf")
fun getDaysFromToday(date: Date) = date.getDaysFromToday()

fun Date.formatTo(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(this)

fun Date.sumDays(multiplier: Int) = (this.time + TimeUnit.DAYS.toMillis(multiplier.toLong())).let(::Date)
