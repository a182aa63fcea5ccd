/*
 * Read-only synchronous cache that returns the last saved value, or null if there is none.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

interface SynchronousCache<T> {

    fun getLastSaved(): T?
}
