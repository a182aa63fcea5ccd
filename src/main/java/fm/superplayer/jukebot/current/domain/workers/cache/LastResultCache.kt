/*
 * Reactive store of recently played items, with upsert, trimming, a count and a newest-first
 * stream.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.Playable

import rx.Completable
import rx.Observable
import rx.Single

interface LastResultCache {

    fun insertOrUpdate(playable: Playable): Completable

    fun deleteAll(): Completable

    /**
     * Takes an offset, so callers can trim entries beyond a position instead of clearing
     * everything.
     */
    fun deleteOffset(offset: Int): Completable

    fun count(): Single<Int>

    fun findAllSortByDateDesc(): Observable<Playable>
}
