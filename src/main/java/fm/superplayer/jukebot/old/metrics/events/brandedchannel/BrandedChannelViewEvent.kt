/*
 * Data class with a nullable key and name that both default to null.
 */
package fm.superplayer.jukebot.old.metrics.events.brandedchannel

data class BrandedChannelViewEvent(
    val key: String? = null,
    val name: String? = null
)
