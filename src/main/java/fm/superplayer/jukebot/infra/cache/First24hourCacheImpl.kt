/*
 * Stores in Kotpref preferences when a first-24-hour period started and whether its start and
 * finish were shown. setStartDate saves the time and schedules a PlayerService stop intent 24
 * hours later; is24HourElapsed checks the stored time against now.
 */
package fm.superplayer.jukebot.infra.cache

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

import com.chibatching.kotpref.KotprefModel

import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.utils.extensions.isFirstInstall
import fm.superplayer.jukebot.old.jukebot.player.PlayerService

import java.util.Date

import org.joda.time.DateTime

class First24hourCacheImpl : KotprefModel(), First24HourCache {

    /**
     * Until setStartDate writes it, reads return the time this delegate was created.
     */
    private var startedDateLong by longPref(Date().time, key = "FIRST_24_HOUR_DATE_KEY")
    override var wasShownStart by booleanPref(false, key = "FIRST_24_HOUR_START_KEY")
    override var wasShownFinish by booleanPref(false, key = "FIRST_24_HOUR_FINISH_KEY")

    override fun setStartDate(date: Date) {
        startedDateLong = date.time
        registerAlarm(date)
    }

    /**
     * Held only in memory; null until registerAlarm runs on this instance.
     */
    private var pendingIntentStop: PendingIntent? = null

    private val startedDate: Date
        get() = Date(startedDateLong)

    override fun is24HourElapsed(): Boolean {
        val itWasFiredMoreThan24HourAgo = DateTime(startedDate).isBefore(DateTime.now().minusHours(24))
        val isUpdateInstall = !context.isFirstInstall()
        // Any install that is not a first install counts as elapsed, whatever the stored date.
        return itWasFiredMoreThan24HourAgo || isUpdateInstall
    }

    private fun registerAlarm(date: Date) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntentStop?.let { alarmManager.cancel(it) }
        // The alarm fires 24 * 60 * 60 * 1000 = 86,400,000 ms after the given date.
        pendingIntentStop = PlayerService.getPlayerPendingIntent(
            context,
            "fm.superplayer.jukebot.old.jukebot.player.STOP",
            523
        )
        // Trigger time is wall-clock based, so an RTC alarm is needed
        alarmManager.set(
            AlarmManager.RTC,
            date.time + (24 * 60 * 60 * 1000),
            pendingIntentStop
        )
    }

}
