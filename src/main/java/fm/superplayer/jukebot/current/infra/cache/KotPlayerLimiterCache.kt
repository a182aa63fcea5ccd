/*
 * Persists whether a skip already happened, as a preference defaulting to false.
 */
package fm.superplayer.jukebot.current.infra.cache

import com.chibatching.kotpref.KotprefModel

object KotPlayerLimiterCache : KotprefModel(), PlayerLimiterCache {

    override var hasAlreadySkipped: Boolean by booleanPref(false, "limiter_has_already_skipped")
}
