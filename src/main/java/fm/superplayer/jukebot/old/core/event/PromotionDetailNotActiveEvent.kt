/*
 * Plain event holding a promotion key and name; equality is by reference.
 */
package fm.superplayer.jukebot.old.core.event

class PromotionDetailNotActiveEvent(
    val promotionKey: String,
    val promotionName: String
)
