/*
 * Wraps an optional PromotionDetail, which is null when none is given.
 */
package fm.superplayer.jukebot.current.model

class PromotionDetailWrapper(val promotionDetails: PromotionDetail? = null)
