/*
 * Turns a NotificationPlayableData into the RemoteViews that FirebaseNotificationBuilder sets as
 * the collapsed and expanded notification content. Both builders fill in the title and message.
 * They hide the image view when there is no URL and otherwise download the bitmap on the calling
 * thread. The expanded builder also wires a play button to a one-shot ACTION_VIEW intent built
 * from playAction. Since each builder fetches the image itself, one notification downloads the
 * same image twice.
 */
package fm.superplayer.jukebot.current.presentation.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.metrics.events.NotificationClickPlayEvent

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NotificationPlayable {

    /**
     * Every field may be null; the builders treat a null or empty imageUrl or playAction as absent
     * and hide the matching view.
     */
    class NotificationPlayableData(
            val title: String?,
            val contentPath: String?,
            val message: String?,
            val imageUrl: String?,
            val playAction: String?
    )

    companion object {
        fun buildCollapsed(
                notificationPlayableData: NotificationPlayableData,
                packageName: String
        ): RemoteViews {
            val collapsedRemoteViews =
                    RemoteViews(packageName, R.layout.notification_collapsed)

            collapsedRemoteViews.setTextViewText(R.id.notification_collapsed_title, notificationPlayableData.title)
            collapsedRemoteViews.setTextViewText(R.id.notification_collapsed_message, notificationPlayableData.message)

            // When the URL is present but the download fails, the image view stays visible and
            // shows whatever the layout provides by default.
            if (notificationPlayableData.imageUrl.isNullOrEmpty()) {
                collapsedRemoteViews.setViewVisibility(R.id.notification_collapsed_image, View.GONE)
            } else {
                val notificationImageBitmap = getBitmapFromURL(notificationPlayableData.imageUrl)
                if (notificationImageBitmap != null) {
                    collapsedRemoteViews.setImageViewBitmap(R.id.notification_collapsed_image, notificationImageBitmap)
                }
            }
            return collapsedRemoteViews
        }

        fun buildExpanded(
                notificationPlayableData: NotificationPlayableData,
                packageName: String,
                context: Context
        ): RemoteViews {
            val expandedRemoteViews =
                    RemoteViews(packageName, R.layout.notification_playable_expanded)

            expandedRemoteViews.setTextViewText(R.id.notification_expanded_title, notificationPlayableData.title)
            expandedRemoteViews.setTextViewText(R.id.notification_expanded_message, notificationPlayableData.message)

            if (notificationPlayableData.imageUrl.isNullOrEmpty()) {
                expandedRemoteViews.setViewVisibility(R.id.notification_expanded_image, View.GONE)
            } else {
                val notificationImageBitmap = getBitmapFromURL(notificationPlayableData.imageUrl)
                if (notificationImageBitmap != null) {
                    expandedRemoteViews.setImageViewBitmap(R.id.notification_expanded_image, notificationImageBitmap)
                }
            }

            // Without a playAction the play button is hidden, since its intent would have no URI
            // to open.
            if (notificationPlayableData.playAction.isNullOrEmpty()) {
                expandedRemoteViews.setViewVisibility(R.id.notification_expanded_play, View.GONE)
            } else {
                expandedRemoteViews
                    .setOnClickPendingIntent(R.id.notification_expanded_play, buildPlayIntent(notificationPlayableData, context))
            }

            return expandedRemoteViews
        }

        // Downloads the image synchronously; returns null when loading fails
        private fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                val url = URL(src)
                val connection = url.openConnection() as HttpURLConnection
                // The inner finally disconnects even when decoding throws, and use closes the
                // stream first; a stream that does not decode yields null from decodeStream.
                try {
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

        private fun buildPlayIntent(
                notificationPlayableData: NotificationPlayableData,
                context: Context
        ): PendingIntent {
            // playAction serves both as the URI that the tap opens and as the value carried inside
            // the NotificationClickPlayEvent extra.
            val playIntent = Intent(Intent.ACTION_VIEW)
            playIntent.data = Uri.parse(notificationPlayableData.playAction)

            playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            playIntent.putExtra(
                    "notification_event_key",
                    NotificationClickPlayEvent(notificationPlayableData.title, notificationPlayableData.playAction))

            // The +1 keeps this request code apart from the content intent's, which
            // FirebaseNotificationBuilder takes from the same clock. If both read 1000, the
            // content intent gets 1000 and this one gets 1001, so neither replaces the other.
            return PendingIntent.getActivity(context, System.currentTimeMillis().toInt() + 1, playIntent, PendingIntent.FLAG_ONE_SHOT)
        }
    }
}
