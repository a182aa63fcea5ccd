/*
 * Rules text and link for PromotionDetail.rules; either one may be null.
 */
package fm.superplayer.jukebot.current.model

class PromotionRules(val description: String?, val link: String?)
