/*
 * Reactive search history, with upsert, delete, trimming, a count, a newest entry and a
 * newest-first stream.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.Search

import rx.Completable
import rx.Observable
import rx.Single

interface SearchHistoryCache {

    fun delete(search: Search) : Completable

    fun deleteAll(): Completable

    fun deleteOffset(offset: Int): Completable

    fun findFirstByDateDesc(): Single<Search>

    /**
     * Called with no argument, offset is INVALID_OFFSET, so callers that skip it and callers that
     * pass an offset both use this one method.
     */
    fun findAllSortByDateDesc(offset: Int = INVALID_OFFSET): Observable<Search>

    fun insertOrUpdate(search: Search): Completable

    fun count(): Single<Int>

    companion object {
        // Sentinel of -1, which can never be a real position.
        const val INVALID_OFFSET = -1
    }
}
