/*
 * Data class holding one nullable key that defaults to null and compares by value.
 */
package fm.superplayer.jukebot.old.metrics.events.brandedchannel

data class BrandedChannelClickEvent(
    val key: String? = null
)
