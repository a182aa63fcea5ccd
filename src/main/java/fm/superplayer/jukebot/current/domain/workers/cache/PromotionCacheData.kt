/*
 * Immutable pair of the cpf and promotion key that PromotionCache keeps as a single value.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

class PromotionCacheData(val cpf: String, val promotionKey: String)
