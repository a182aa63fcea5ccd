/*
 * Pairs a type string and a PromotionAction with a mutable subscriber-only flag.
 */
package fm.superplayer.jukebot.current.model

class PromotionCallToActionResponse(val type: String, val action: PromotionAction, var isSubscriberOnly: Boolean)
