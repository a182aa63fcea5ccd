/*
 * Schedules a one-off FirebaseJobDispatcher job that runs TrialRulerJobService on the reminder
 * day. schedule turns the target date into an execution window from hour 10 to hour 22 of that
 * day, measured in seconds from now, and registers the job under scheduleId. Errors raised while
 * scheduling are absorbed by onErrorComplete. cancelSchedules cancels all jobs of this dispatcher.
 */
package fm.superplayer.jukebot.current.infra.schedule

import android.content.Context

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Trigger

import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import rx.Completable

class FirebaseTrialNotificationScheduler(private val context: Context) : TrialNotificationScheduler {

    private val dispatcher = GooglePlayDriver(context).let { FirebaseJobDispatcher(it) }

    override fun schedule(scheduleId: String, date: Date): Completable {
        return Completable.fromAction {
            // The current time is read once and passed to both window computations, so start and
            // end are measured from the same instant.
            val currentTime = System.currentTimeMillis()
            val startWindow = defineWindow(date, currentTime, true)
            val endWindow = defineWindow(date, currentTime, false)
            // setReplaceCurrent(true) with the scheduleId tag makes a repeated schedule for the
            // same id replace the pending job instead of adding a second one.
            val trialJob = dispatcher.newJobBuilder()
                    .setService(TrialRulerJobService::class.java)
                    .setTag(scheduleId)
                    .setTrigger(Trigger.executionWindow(startWindow, endWindow))
                    .setRecurring(false)
                    .setLifetime(2)
                    .setReplaceCurrent(true)
                    .setConstraints(2)
                    .build()
            // mustSchedule throws when scheduling fails; the outer onErrorComplete turns that into
            // normal completion.
            dispatcher.mustSchedule(trialJob)
        }.onErrorComplete()
    }

    /**
     * Keeps the date's day, minutes and seconds, replaces only the hour, then subtracts now.
     * Example: reminder date tomorrow at 00:00 and now today at 12:00 gives a start of 22 hours,
     * 79200 seconds, and an end of 34 hours, 122400 seconds.
     */
    private fun defineWindow(reminderDate: Date, currentTime: Long, isStartWindow: Boolean): Int {
        return Calendar.getInstance().also {
            it.time = reminderDate
            it.set(Calendar.HOUR_OF_DAY, if (isStartWindow) 10 else 22)
        }.let { TimeUnit.MILLISECONDS.toSeconds((it.timeInMillis - currentTime)).toInt() }
    }

    override fun cancelSchedules(): Completable {
        return Completable.fromAction { dispatcher.cancelAll() }
    }

}
