/*
 * Builds and posts the player's ongoing notification from two RemoteViewWrapper instances: a
 * compact view at index 0 and an expanded one at index 1. The builder is configured once at
 * construction, which also creates the low-importance channel on API 26 and above. Callers drive
 * it through update. While loading, each view shows its loading state. Otherwise both views are
 * reset and refilled from the service, and refreshNotification posts the result only after both
 * have reported their artwork. createNotification chooses how to attach the views by API level.
 */
package fm.superplayer.jukebot.old.jukebot.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils

import org.jetbrains.anko.notificationManager

class NotificationWrapper(
    private val service: PlayerService
) {

    companion object {
        private const val PLAYER_CHANNEL_ID = "player_notification_channel_id"
    }

    /**
     * Assigned by initBuilder during init, so it is ready before any other method runs;
     * createNotification reuses and changes this same builder on each call.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder
    private val notificationManager = service.notificationManager
    val remoteViews = arrayOf(
        RemoteViewWrapper(service, false),
        RemoteViewWrapper(service, true)
    )

    init {
        initBuilder()
    }

    private fun initBuilder() {
        val songName = service.songName
        val artist = service.artist
        val context = service.applicationContext
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT keeps an existing
        // PendingIntent with this request code and replaces its extras instead of creating
        // another.
        val contentIntent = PendingIntent.getActivity(
            context, 600,
            Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT
        )

        notificationBuilder = NotificationCompat.Builder(service, PLAYER_CHANNEL_ID)
        // Not auto-cancelled and marked ongoing, so a tap does not dismiss it and the user cannot
        // swipe it away.
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setWhen(0)
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.setContentIntent(contentIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        // The ticker is set only when both song name and artist are known, giving text such as
        // "Song - Artist".
        if (songName != null && artist != null) {
            notificationBuilder.setTicker("$songName - $artist")
        }
        if (!AndroidAPIUtils.isPreLollipop()) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
    }

    private fun createChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val name = service.getString(R.string.subscribe_superplayer_snackbar)
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel =
            NotificationChannel(PLAYER_CHANNEL_ID, name, importance)
        val description = service.getString(R.string.player_channel_description)
        mChannel.description = description
        notificationManager.createNotificationChannel(mChannel)
    }

    fun update(isLoading: Boolean) {
        if (!isLoading) {
            // Refresh the notification only once every view has finished loading its image
            var callbacks = 0
            remoteViews.forEach { view ->
                view.clear()
                view.updateContentView {
                    callbacks++
                    if (callbacks == remoteViews.size) {
                        refreshNotification()
                    }
                }
            }
        } else {
            remoteViews.forEach {
                it.setupLoading()
            }
        }
    }

    fun refreshNotification() {
        val notification = createNotification()
        if (AndroidAPIUtils.isPosOrEqualJellyBean() && AndroidAPIUtils.isPreN()) {
            if (remoteViews.size >= 2) {
                notification.contentView = remoteViews[0].contentView
                notification.bigContentView = remoteViews[1].contentView
            }
        }
        // Posting with a fixed id replaces the player notification already shown instead of adding
        // another one.
        notificationManager.notify(122, notification)
    }

    fun createNotification(): Notification {
        // Before Android N the builder takes a single content view; from N on, the compact and
        // expanded views are set as custom content views.
        if (AndroidAPIUtils.isPreN()) {
            notificationBuilder.setContent(remoteViews[0].contentView)
        } else {
            notificationBuilder.setCustomContentView(remoteViews[0].contentView)
            notificationBuilder.setCustomBigContentView(remoteViews[1].contentView)
        }
        // Below Jelly Bean the deprecated notification property is used in place of build().
        val notification: Notification = if (AndroidAPIUtils.isPreJellyBean()) {
            notificationBuilder.notification
        } else {
            notificationBuilder.build()
        }
        // From Jelly Bean up to before N the expanded layout is attached directly on the built
        // Notification, since setContent only covers the compact view.
        if (AndroidAPIUtils.isPosOrEqualJellyBean() && AndroidAPIUtils.isPreN()) {
            notification.contentView = remoteViews[0].contentView
            notification.bigContentView = remoteViews[1].contentView
        }
        return notification
    }

    fun clear() {
        remoteViews.forEach {
            it.clear()
        }
    }

}
