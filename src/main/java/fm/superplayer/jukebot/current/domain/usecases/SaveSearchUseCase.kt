/*
 * Records search queries in searchHistoryCache and trims it. save replaces the newest entry when a
 * query extends it, then runs retainJust15 once that step completes, even for a blank query that
 * inserts nothing.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.cache.SearchHistoryCache
import fm.superplayer.jukebot.current.model.Search

import java.util.Date

import rx.Completable
import rx.Observable
import rx.Single

class SaveSearchUseCase(val searchHistoryCache: SearchHistoryCache) {
    companion object {
        const val SHORT_HISTORY_OFFSET = 3
        const val DELETE_OFFSET = 8
    }

    fun save(query: String): Completable {
        // Deferred, so the Search timestamp and the newest-entry lookup happen at subscription,
        // not when save is called.
        return Completable.defer {
            if (query.isBlank().not()) {
                searchHistoryCache.findFirstByDateDesc()
                        .flatMapCompletable {
                            replaceLastIfContains(Search(query.trim(), Date()), it)
                        }
            } else {
                Completable.complete()
            }
        }.concatWith(retainJust15())
    }

    /**
     * Se a busca atual começar com a última, deletar a última e inserir a atual.
     */
    private fun replaceLastIfContains(search: Search, lastSearch: Search?): Completable {
        // Example: the newest entry is "beat" and the query is "beatles", so "beat" is deleted and
        // "beatles" is inserted. An identical query also matches, which replaces the entry with a
        // new date.
        return if (lastSearch != null && search.query?.startsWith(lastSearch.query!!) == true) {
            searchHistoryCache.delete(lastSearch).concatWith(searchHistoryCache.insertOrUpdate(search))
        } else {
            searchHistoryCache.insertOrUpdate(search)
        }
    }

    private fun retainJust15(): Completable {
        return searchHistoryCache.count()
                .flatMapCompletable {
                    // Deletion runs only when more than DELETE_OFFSET (8) searches are stored; for
                    // example, 9 stored triggers deleteOffset(8).
                    if (it > DELETE_OFFSET) {
                        searchHistoryCache.deleteOffset(DELETE_OFFSET)
                    } else {
                        Completable.complete()
                    }
                }
    }

    fun getAll(): Observable<Search> {
        return searchHistoryCache.findAllSortByDateDesc()
    }

    fun getShortHistory(): Observable<Search> {
        return searchHistoryCache.findAllSortByDateDesc(SHORT_HISTORY_OFFSET)
    }

    fun clear(): Completable {
        return searchHistoryCache.deleteAll()
    }

    fun hasHistory(): Single<Boolean> {
        return searchHistoryCache.count()
                .map { it > 0 }
    }

}
