/*
 * Builds a greeting header from a calendar's hour and weekday. Each is turned into a string
 * resource, capitalized, and filled into alfred_format as the first and second arguments. For
 * example, Monday at 14:00 gives the afternoon and monday strings.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.content.Context
import fm.superplayer.jukebot.R
import java.util.Calendar

fun Calendar.getAlfredHeader(context: Context): String {
    val dayOfWeek       = get(Calendar.DAY_OF_WEEK)
    val timeOfDay       = get(Calendar.HOUR_OF_DAY)
    val timeString      = context.getString(timeOfDay.getHourStringRes()).capitalize()
    val dayOfWeekString = context.getString(dayOfWeek.getDayStringRes()).capitalize()
    return String.format(context.getString(R.string.alfred_format), timeString, dayOfWeekString)
}

fun Int.getDayStringRes() =
        when (this) {
            Calendar.SUNDAY    -> R.string.sunday
            Calendar.MONDAY    -> R.string.monday
            Calendar.TUESDAY   -> R.string.tuesday
            Calendar.WEDNESDAY -> R.string.wednesday
            Calendar.THURSDAY  -> R.string.thursday
            Calendar.FRIDAY    -> R.string.friday
            Calendar.SATURDAY  -> R.string.saturday
            else               -> R.string.unknown
        }

private fun Int.getHourStringRes() =
        when (this) {
            in 0..5   -> R.string.dawn
            in 6..11  -> R.string.morning
            in 12..17 -> R.string.afternoon
            in 18..23 -> R.string.night
            else      -> R.string.unknown
        }
