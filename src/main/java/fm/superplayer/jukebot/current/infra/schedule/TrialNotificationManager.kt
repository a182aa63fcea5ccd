/*
 * Builds and posts the trial reminder notification, choosing title, text and tap target by
 * isExpired. show runs the setup steps before building, because setupTitleAndDescription and
 * setupAction fill in the one shared builder. On Android O and later the channel is created before
 * posting, so the notification has its channel. An in-progress reminder is posted under id 123,
 * while an expired one cancels 123 and posts under 124, so the expired notice replaces the
 * in-progress one.
 */
package fm.superplayer.jukebot.current.infra.schedule

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import org.jetbrains.anko.notificationManager

class TrialNotificationManager(private val context: Context, private val isExpired: Boolean) {

    private val notificationManager: NotificationManager = context.notificationManager
    /**
     * The builder gets the channel id on every API level; versions before O ignore it.
     */
    private val builder: NotificationCompat.Builder = NotificationCompat
            .Builder(context, NOTIFICATION_CHANNEL_ID)
            .also {
                // Auto-cancel removes the notification when it is tapped, which
                // TrialNotificationListenerService receives as a removal.
                it.setAutoCancel(true)
                it.setSmallIcon(R.drawable.ic_notification)
            }

    fun show() {
        setupTitleAndDescription()
        setupAction()
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannel()
        }
        if (isExpired) {
            // Cancelling 123 first takes a still-visible in-progress reminder away before the
            // expired one appears.
            notificationManager.cancel(123)
            notificationManager.notify(124, builder.build())
        } else {
            notificationManager.notify(123, builder.build())
        }
    }

    private fun setupTitleAndDescription() {
        val (titleId, description) = if (isExpired) {
            R.string.notification_title_trial_expired to R.string.notification_text_trial_expired
        } else {
            R.string.notification_title_trial_d2 to R.string.notification_text_trial_d2
        }
        builder.also {
            it.setContentTitle(context.getString(titleId))
            it.setContentText(context.getString(description))
            // The same description fills both the collapsed text and the BigTextStyle, so the full
            // text can be read when expanded.
            it.setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(description)))
        }
    }

    private fun setupAction() {
        // In-progress reminders open MainActivity and expired ones SubscriptionExpiredActivity;
        // each intent carries its own action string to the opened activity.
        val intent = if (!isExpired) {
            Intent(context, MainActivity::class.java).setAction("track_notification_2d_click")
        } else {
            Intent(context, SubscriptionExpiredActivity::class.java).setAction("track_notification_7d_click")
        }
        val actionIntent = PendingIntent.getActivity(context, 0, intent, 0)
        builder.setContentIntent(actionIntent)
    }

    @TargetApi(26)
    private fun setupChannel() {
        // createNotificationChannel with an id that already exists does not add a second channel,
        // so show can run this on every call.
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.warning),
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = ContextCompat.getColor(context, R.color.colorAccent)
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "trial_notification_channel_id"
    }
}
