/*
 * Adds synchronization to a repository, with an optional error callback defaulting to null.
 */
package fm.superplayer.jukebot.old.core.repository

interface SynchronizableRepository<T> : Repository<T> {
    fun synchronize(onError: (() -> Unit)? = null)
}
