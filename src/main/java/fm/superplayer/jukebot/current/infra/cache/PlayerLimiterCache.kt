/*
 * Contract for a cache holding one flag recording whether a skip already happened.
 */
package fm.superplayer.jukebot.current.infra.cache

interface PlayerLimiterCache {
    var hasAlreadySkipped: Boolean
}
