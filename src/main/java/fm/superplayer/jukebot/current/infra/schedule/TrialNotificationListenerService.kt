/*
 * Watches status-bar notifications and turns the trial reminders into EventBus events: a posted
 * reminder becomes a SHOW event and a removed one a DISMISS event. Only ids 123 and 124, the ids
 * TrialNotificationManager posts for the in-progress and expired reminders, produce an event.
 */
package fm.superplayer.jukebot.current.infra.schedule

import android.annotation.TargetApi
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import fm.superplayer.jukebot.current.model.DismissableEvent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.NotificationD2Event
import fm.superplayer.jukebot.current.model.NotificationD7Event

import org.greenrobot.eventbus.EventBus

@TargetApi(18)
class TrialNotificationListenerService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // let runs post only when createEvent returned an event, so other notifications post
        // nothing.
        createEvent(sbn, EventAction.SHOW)?.let(EventBus.getDefault()::post)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        createEvent(sbn, EventAction.DISMISS)?.let(EventBus.getDefault()::post)
    }

    private fun createEvent(sbn: StatusBarNotification?, action: EventAction): DismissableEvent? {
        // A null notification gives a null id, which falls to else, so no event is created.
        return when(sbn?.id) {
            123 -> NotificationD2Event(action)
            124 -> NotificationD7Event(action)
            else -> null
        }
    }

}
