/*
 * Wraps an optional teaser Promotion, which is null when absent.
 */
package fm.superplayer.jukebot.current.model

class PromotionTeaserWrapper(val teaser: Promotion? = null)
