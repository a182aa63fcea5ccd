/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is only logged, and
 * each incoming message is built into a notification and posted at once.
 */
package fm.superplayer.jukebot.current.infra.api.firebase

import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import fm.superplayer.jukebot.current.presentation.notification.FirebaseNotificationBuilder

open class FirebaseInstanceIDProvider : FirebaseMessagingService() {

    private val TAG = "FirebaseID"

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The message's hash code serves as the notification id, so messages with equal hashes
        // replace one another on screen.
        NotificationManagerCompat.from(this).notify(remoteMessage.hashCode(), FirebaseNotificationBuilder(remoteMessage, this).build())
    }

}
