/*
 * Declares an event type exposing a read-only enrollmentKeys string property.
 */
package fm.superplayer.jukebot.old.core.event

class PromotionDetailEnrollEvent {
    val enrollmentKeys: String
        get() = throw NullPointerException()
}
