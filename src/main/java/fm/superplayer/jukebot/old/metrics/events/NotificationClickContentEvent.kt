/*
 * Implements NotificationEvent, taking a nullable title and link at construction.
 */
package fm.superplayer.jukebot.old.metrics.events

class NotificationClickContentEvent(
    override val title: String?,
    override val link: String?
) : NotificationEvent
