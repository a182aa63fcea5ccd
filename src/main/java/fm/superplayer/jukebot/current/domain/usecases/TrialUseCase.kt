/*
 * Starts a trial for the cached account, marks the trial in TrialCache, then refreshes the account
 * and hands it to scheduleNotification, all as one sequential Completable. getTrialMoment
 * refreshes the account the same way and turns the subscription's creation date, as a day count
 * from getDaysFromToday, into a TrialReminderMoment. scheduleNotifications maps such a day count
 * to D2 and D7 reminders on TrialNotificationScheduler, and cancelNotifications clears them.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.SubscriptionRequiredException
import fm.superplayer.jukebot.current.domain.exceptions.TrialRequiredException
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.current.model.TrialReminderMoment
import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.current.utils.extensions.sumDays
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import rx.Completable
import rx.Single
import java.util.Date

class TrialUseCase(
    private val accountCache: SingleCache<Account>,
    private val accountRepository: AccountRepository,
    private val subscriptionsApi: SubscriptionsApi,
    private val trialNotificationScheduler: TrialNotificationScheduler,
    private val trialCache: TrialCache
) {

    fun subscribe(): Completable {
        // The cached account may be null; in that case its id is passed as null to the trial call.
        return accountCache.get().flatMapCompletable {
            subscriptionsApi.trial(accountId = it?.id)
        }.concatWith(Completable.fromAction {
            trialCache.setAll(true)
        }).concatWith(createScheduleCompletable())
    }

    private fun createScheduleCompletable(): Completable {
        return accountRepository.syncAccount().toSingle().flatMapCompletable {
            // A null account from the sync makes !! throw, which fails the whole subscribe chain.
            scheduleNotification(it!!)
        }
    }

    fun scheduleNotification(account: Account): Completable {
        return Completable.complete()
    }

    private fun scheduleNotifications(date: Date): Completable {
        val daysFromToday = date.getDaysFromToday().toInt()
        // The day count d picks the reminders. d >= 0 schedules D2 at date+2 and D7 at date+7. d =
        // -1 gives D2 at today+1 and D7 at today+6. d = -5 gives only D7 at today+2. Below -7
        // gives only D7 tomorrow. concatWith schedules D2 before D7.
        return when {
            daysFromToday >= 0 -> {
                trialNotificationScheduler.schedule(
                    TRIAL_SCHEDULE_ID_D2,
                    date.sumDays(2)
                ).concatWith(
                    trialNotificationScheduler.schedule(
                        TRIAL_SCHEDULE_ID_D7,
                        date.sumDays(7)
                    )
                )
            }
            daysFromToday in -2..-1 -> {
                val today = Date()
                trialNotificationScheduler.schedule(
                    TRIAL_SCHEDULE_ID_D2,
                    today.defineSchedulingDate(2, daysFromToday)
                ).concatWith(
                    trialNotificationScheduler.schedule(
                        TRIAL_SCHEDULE_ID_D7,
                        today.defineSchedulingDate(7, daysFromToday)
                    )
                )
            }
            daysFromToday in -7..-3 -> {
                trialNotificationScheduler.schedule(
                    TRIAL_SCHEDULE_ID_D7,
                    Date().defineSchedulingDate(7, daysFromToday)
                )
            }
            else -> {
                trialNotificationScheduler.schedule(
                    TRIAL_SCHEDULE_ID_D7,
                    Date().sumDays(1)
                )
            }
        }
    }

    /**
     * Adds days plus the day count, so 7 with -3 gives four days after the receiver.
     */
    private fun Date.defineSchedulingDate(days: Int, daysFromToday: Int) = this.sumDays(days + daysFromToday)

    fun cancelNotifications(): Completable {
        return trialNotificationScheduler.cancelSchedules()
    }

    fun getTrialMoment(): Single<TrialReminderMoment> {
        return accountRepository.syncAccount().toSingle().flatMap {
            val subscription = it?.subscription
            val createdAt = it?.subscription?.createdAt
            val status = subscription?.status
            // A missing subscription or creation date fails with SubscriptionRequiredException; a
            // non-TRIAL status fails with TrialRequiredException.
            if (subscription != null && createdAt != null) {
                if (status != SubscriptionStatus.TRIAL) {
                    Single.error<Int>(TrialRequiredException)
                } else {
                    Single.just(createdAt.getDaysFromToday().toInt())
                }
            } else {
                Single.error(SubscriptionRequiredException)
            }
        }.map {
            // Only an exact -2 gives IN_PROGRESS, and -7 or less gives EXPIRED; for example, -3 or
            // 0 gives NONE.
            when {
                it == -2 -> TrialReminderMoment.IN_PROGRESS
                it <= -7 -> TrialReminderMoment.EXPIRED
                else -> TrialReminderMoment.NONE
            }
        }
    }

    companion object {
        /**
         * Scheduler ids: D7 goes with the seven-day reminder dates, D2 with the two-day ones.
         */
        private const val TRIAL_SCHEDULE_ID_D7 = "TRIAL_SCHEDULE_ID_D7"
        private const val TRIAL_SCHEDULE_ID_D2 = "TRIAL_SCHEDULE_ID_D2"
    }

}
