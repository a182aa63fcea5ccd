/*
 * Runs as the job that FirebaseTrialNotificationScheduler schedules. It injects TrialUseCase in
 * onCreate, then on each run blocks for the current trial moment and shows the matching reminder
 * through TrialNotificationManager: IN_PROGRESS shows the in-progress notice, EXPIRED the expired
 * one, and a null or other moment shows nothing. handleError maps exceptions to result codes.
 */
package fm.superplayer.jukebot.current.infra.schedule

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.SimpleJobService

import fm.superplayer.jukebot.current.domain.exceptions.SubscriptionRequiredException
import fm.superplayer.jukebot.current.domain.exceptions.TrialRequiredException
import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase
import fm.superplayer.jukebot.current.injection.ServiceComponent
import fm.superplayer.jukebot.current.model.TrialReminderMoment

import javax.inject.Inject

class TrialRulerJobService : SimpleJobService() {

    @Inject lateinit var trialUseCase: TrialUseCase

    override fun onCreate() {
        super.onCreate()
        // Injection happens here, before onRunJob reads trialUseCase; otherwise the lateinit
        // access would throw.
        ServiceComponent.init(this).inject(this)
    }

    override fun onRunJob(job: JobParameters): Int {
        try {
            return showNotification()
        } catch (exception: Exception) {
            return handleError(exception)
        }
    }

    // Job results: 0 on success, 1 when nothing was shown, 2 for subscription/trial errors
    private fun showNotification(): Int {
        // toBlocking waits on this thread, which SimpleJobService runs off the main thread; a null
        // moment returns 1 at once.
        return when (trialUseCase.getTrialMoment().toBlocking().value() ?: return 1) {
            // Each shown branch yields its manager, which the final let discards to return 0.
            TrialReminderMoment.IN_PROGRESS -> TrialNotificationManager(this, false).also {

                it.show()
            }
            TrialReminderMoment.EXPIRED -> TrialNotificationManager(this, true).also { it.show() }
            else -> return 1
        }.let { 0 }
    }

    private fun handleError(error: Exception): Int {
        when (error) {
            // The exception is matched by equality against these two objects; any other exception
            // yields 1.
            SubscriptionRequiredException -> return 2
            TrialRequiredException -> return 2
            else -> return 1
        }
    }
}
