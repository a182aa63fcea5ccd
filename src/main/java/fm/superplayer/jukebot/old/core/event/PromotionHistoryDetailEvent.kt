/*
 * Data event with a promotion key and name, compared by value.
 */
package fm.superplayer.jukebot.old.core.event

data class PromotionHistoryDetailEvent(
    val promotionKey: String,
    val promotionName: String
    ) {

}
