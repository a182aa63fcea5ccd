/*
 * Builds NotificationPlayableData from a Firebase RemoteMessage, either from its data map or from
 * its notification payload.
 */
package fm.superplayer.jukebot.current.utils.extensions

import com.google.firebase.messaging.RemoteMessage
import fm.superplayer.jukebot.current.presentation.notification.NotificationPlayable.NotificationPlayableData

/**
 * Simple function to map a FirebaseMessaging RemoteMessage into an NotificationPlayableData object
 */
fun RemoteMessage.mapToNotificationPlayableData(): NotificationPlayableData? {
  return data?.run {
    val title = this["title"]
    val message = this["message"]

    // A data map with neither title nor message yields null, so a content path, image or play
    // action alone does not make a notification.
    if (title != null || message != null) {
      NotificationPlayableData(
        title = title,
        contentPath = this["content_path"],
        message = message,
        imageUrl = this["image_path"],
        playAction = this["play_action"]
      )
    } else null
  }
}

fun RemoteMessage.mapToDeeplinkNotificationData(): NotificationPlayableData? {
  // Only title and body are taken; a message without a notification payload yields null.
  return notification?.run {
    NotificationPlayableData(
      title = title,
      contentPath = null,
      message = body,
      imageUrl = null,
      playAction = null
    )
  }
}
