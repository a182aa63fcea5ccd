/*
 * Implements NotificationEvent, storing a nullable title and link given when built.
 */
package fm.superplayer.jukebot.old.metrics.events

class NotificationReceivedEvent(
    override val title: String?,
    override val link: String?
) : NotificationEvent
