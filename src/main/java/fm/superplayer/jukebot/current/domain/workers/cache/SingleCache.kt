/*
 * Generic reactive slot for a single value: read it as a Single, write it as a Completable.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import rx.Completable
import rx.Single

interface SingleCache<T> {

    fun get(): Single<T>

    /**
     * Accepts null, so a caller can also write an empty value.
     */
    fun set(value: T?): Completable
}
