/*
 * Data event pairing a promotion key and name with an EventAction value.
 */
package fm.superplayer.jukebot.old.core.event

import fm.superplayer.jukebot.current.model.EventAction

data class PromotionTeaserEvent(
    val promotionKey: String,
    val action: EventAction,
    val promotionName: String
    ) {
}
