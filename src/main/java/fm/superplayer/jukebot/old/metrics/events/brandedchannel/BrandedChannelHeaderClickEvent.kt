/*
 * Data class of three nullable strings and a nullable Int position, all null by default.
 */
package fm.superplayer.jukebot.old.metrics.events.brandedchannel

data class BrandedChannelHeaderClickEvent(
    val key: String? = null,
    val name: String? = null,
    val href: String? = null,
    val position: Int? = null
)
