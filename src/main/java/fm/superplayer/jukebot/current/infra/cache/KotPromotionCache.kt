/*
 * Stores a promotion's cpf and key in preferences and exposes them together as one nullable
 * PromotionCacheData. A second enrollment key is stored next to them but read and written
 * independently.
 */
package fm.superplayer.jukebot.current.infra.cache

import com.chibatching.kotpref.KotprefModel
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCacheData

object KotPromotionCache : KotprefModel(), PromotionCache {

    private var cpf by stringPref(default = "", key = "promo_cache_cpf")
    private var promotionKey by stringPref(default = "", key = "promo_cache_promotion_key")

    override var secondEnrollmentKey by nullableStringPref(
        default = null,
        key = "promo_cache_second_enroll_key"
    )

    /**
     * The promotion key alone decides presence. A blank stored key reads back as null even when
     * cpf is set. Assigning null writes empty strings to both fields, which then read back as
     * null.
     */
    override var data: PromotionCacheData?
        get() =
            if (promotionKey.isNotBlank() && promotionKey.isNotEmpty()) {
                PromotionCacheData(cpf = cpf, promotionKey = promotionKey)
            } else null
        set(value) {
            if (value != null) {
                cpf = value.cpf
                promotionKey = value.promotionKey
            } else {
                cpf = ""
                promotionKey = ""
            }
        }
}
