/*
 * Carries one required subscribe flag.
 */
package fm.superplayer.jukebot.current.model

class PromotionTeaserSubscribeWrapper(val subscribe: Boolean)
