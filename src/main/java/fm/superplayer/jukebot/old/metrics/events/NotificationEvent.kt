/*
 * Serializable contract that exposes a nullable link and title to every implementing event.
 */
package fm.superplayer.jukebot.old.metrics.events

import java.io.Serializable

interface NotificationEvent : Serializable {
    val link: String?
    val title: String?
}
