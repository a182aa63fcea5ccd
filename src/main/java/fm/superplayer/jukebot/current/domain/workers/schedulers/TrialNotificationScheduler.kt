/*
 * Schedules a tagged trial notification for a date, or cancels schedules, as Rx Completables.
 */
package fm.superplayer.jukebot.current.domain.workers.schedulers

import java.util.Date

import rx.Completable

interface TrialNotificationScheduler {
    fun schedule(tag: String, date: Date): Completable
    fun cancelSchedules(): Completable
}
