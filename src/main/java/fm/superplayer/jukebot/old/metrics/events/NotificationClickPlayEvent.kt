/*
 * Implements NotificationEvent, with its nullable title and link fixed at construction.
 */
package fm.superplayer.jukebot.old.metrics.events

class NotificationClickPlayEvent(
    override val title: String?,
    override val link: String?
) : NotificationEvent
