/*
 * Stateless class with no fields, whose one method returns a nullable String.
 */
package fm.superplayer.jukebot.old.metrics.events.brandedchannel

class BrandedChannelDeeplinkEvent {
    fun getKey(): String? {
        throw NullPointerException()
    }
}
