/*
 * Formats a duration as minutes:seconds, with the minutes not capped at an hour.
 */
package fm.superplayer.jukebot.current.utils.extensions

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

fun Long.toTimeDisplay(unit: TimeUnit): String {
    // Sub-second parts are dropped: 125000 ms becomes 125 s and shows as "2:05", and 3725 s shows
    // as "62:05".
    val totalSeconds = unit.toSeconds(this).toDouble()
    val secondsInOneMinute = 60.0
    val minutes = floor(totalSeconds / secondsInOneMinute)
    val remainSeconds = totalSeconds - minutes * secondsInOneMinute
    return String.format(Locale.getDefault(), "%d:%02d", minutes.toInt(), remainSeconds.toInt())
}
