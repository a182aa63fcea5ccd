/*
 * Keeps optional promotion data and a second enrollment key; both are null when nothing is stored.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

interface PromotionCache {
    var data: PromotionCacheData?
    var secondEnrollmentKey: String?
}
