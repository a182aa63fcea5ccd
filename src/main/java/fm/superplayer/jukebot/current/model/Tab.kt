/*
 * Describes one tab by its ID and two flags that default to off. The companion holds the known tab
 * IDs that tabID can be compared against.
 */
package fm.superplayer.jukebot.current.model

class Tab(
    val tabID: String,
    val enabled: Boolean = false,
    val logoSectionEnabled: Boolean = false
) {

    companion object {
        const val EXPLORE_ID = "explore"
        const val HIGHLIGHTS_ID = "highlights"
        const val PROMOTIONS_ID = "promotions"
        const val SEARCH_ID = "search"
        const val YOUR_COLLECTION_ID = "yourCollection"
    }
}
