/*
 * Data class of three nullable strings that default to null and compare by value.
 */
package fm.superplayer.jukebot.old.metrics.events.brandedchannel

data class BrandedChannelCTAEvent(
    val key: String? = null,
    val name: String? = null,
    val href: String? = null
)
