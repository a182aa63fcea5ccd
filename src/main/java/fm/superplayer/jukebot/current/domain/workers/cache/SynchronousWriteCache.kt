/*
 * Adds a blocking setter to SynchronousCache; unlike SingleCache, it does not accept null.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

interface SynchronousWriteCache<T> : SynchronousCache<T> {

    fun set(value: T)

}
