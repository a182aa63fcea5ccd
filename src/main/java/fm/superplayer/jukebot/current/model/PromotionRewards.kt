/*
 * One prize, made of text and an image, as listed in PromotionDetail.prizes.
 */
package fm.superplayer.jukebot.current.model

class PromotionRewards (val text: String, val image: String)
