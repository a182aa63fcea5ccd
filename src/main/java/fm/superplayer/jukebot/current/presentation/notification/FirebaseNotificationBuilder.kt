/*
 * Builds a system notification from a Firebase push message. The constructor runs initBuilder at
 * once. It tries the playable mapping first and the deeplink mapping second, and posts a
 * NotificationReceivedEvent for whichever matched. It then attaches the collapsed and expanded
 * custom views from NotificationPlayable plus a one-shot PendingIntent. Callers read the result
 * through build(), or adjust the public notificationBuilder before doing so.
 */
package fm.superplayer.jukebot.current.presentation.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.mapToDeeplinkNotificationData
import fm.superplayer.jukebot.current.utils.extensions.mapToNotificationPlayableData
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils
import fm.superplayer.jukebot.old.metrics.events.NotificationClickContentEvent
import fm.superplayer.jukebot.old.metrics.events.NotificationReceivedEvent

import org.greenrobot.eventbus.EventBus

class FirebaseNotificationBuilder(
        remoteMessage: RemoteMessage,
        private val context: Context
) {

    /**
     * Declared above the init block so it is already set when initBuilder runs, because Kotlin
     * runs property initializers and init blocks in source order.
     */
    private val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    /**
     * Assigned during construction, so reading it after the constructor returns does not throw.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder

    init {
        initBuilder(remoteMessage)
    }

    private fun initBuilder(remoteMessage: RemoteMessage) {
        // On Android 8.0 and later the notification is only shown if a channel with this id has
        // been registered.
        notificationBuilder = NotificationCompat.Builder(context, "player_notification_channel_id")
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.setSound(soundUri)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setColor(context.resources.getColor(R.color.colorPrimary))

        val notificationPlayableData = remoteMessage.mapToNotificationPlayableData()

        // If neither mapping succeeds, no event is posted and the builder keeps only the defaults
        // set above, with no custom view and no content intent.
        if (notificationPlayableData != null) {
            EventBus.getDefault()
                .post(NotificationReceivedEvent(notificationPlayableData.title, notificationPlayableData.contentPath))
            notificationBuilder.setContentIntent(buildPendingIntent(notificationPlayableData))

            notificationBuilder.setCustomContentView(
                    NotificationPlayable.buildCollapsed(notificationPlayableData, context.packageName))
            notificationBuilder.setCustomBigContentView(
                    NotificationPlayable.buildExpanded(notificationPlayableData, context.packageName, context))
        } else {
            // Fall back to a deeplink-only notification
            val deeplink = remoteMessage.data["deeplink"] as String?
            val notificationDeeplink = remoteMessage.mapToDeeplinkNotificationData()
            if (notificationDeeplink != null) {
                EventBus.getDefault().post(NotificationReceivedEvent(notificationDeeplink.title, deeplink))
                notificationBuilder.setContentIntent(buildDeeplinkIntent(deeplink!!))

                notificationBuilder.setCustomContentView(
                        NotificationPlayable.buildCollapsed(notificationDeeplink, context.packageName))
                notificationBuilder.setCustomBigContentView(
                        NotificationPlayable.buildExpanded(notificationDeeplink, context.packageName, context))
            }
        }

        // Public visibility lets the full content appear on the lock screen; the call is skipped
        // below Lollipop.
        if (!AndroidAPIUtils.isPreLollipop()) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
    }

    /**
     * When contentPath is set, a tap opens that URI through a generic ACTION_VIEW, so the system
     * picks the target by URI; otherwise it opens MainActivity directly. Either way, the click
     * event travels as an extra under notification_event_key.
     */
    private fun buildPendingIntent(
            notificationPlayableData: NotificationPlayable.NotificationPlayableData
    ): PendingIntent {
        var intent = Intent(context, MainActivity::class.java)

        if (notificationPlayableData.contentPath != null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(notificationPlayableData.contentPath)
        }

        // CLEAR_TOP brings an existing instance of the target activity to the front and finishes
        // the activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        intent.putExtra(
                "notification_event_key",
                NotificationClickContentEvent(notificationPlayableData.title, notificationPlayableData.playAction))

        // The current time truncated to Int is the request code, so this PendingIntent does not
        // replace one from an earlier notification with an equal intent; ONE_SHOT lets it fire
        // only once.
        return PendingIntent
                .getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT)
    }

    /**
     * Unlike the playable path, the deeplink is not parsed into a URI here but handed to
     * MainActivity as the deeplink extra.
     */
    private fun buildDeeplinkIntent(deeplink: String): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        intent.putExtra("deeplink", deeplink)

        return PendingIntent
                .getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT)
    }

    fun build(): Notification {
        // Jelly Bean and later use build(); older versions read the legacy notification property
        // instead.
        return if (AndroidAPIUtils.isPosOrEqualJellyBean()) {
            notificationBuilder.build()
        } else {
            notificationBuilder.notification
        }
    }
}
