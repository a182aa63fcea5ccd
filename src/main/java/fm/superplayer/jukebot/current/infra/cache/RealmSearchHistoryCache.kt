/*
 * Implements the search history cache on top of Realm by wrapping each call to the base class
 * helpers in an RxJava Completable, Single or Observable, so the storage work runs on subscription
 * rather than when the method is called. Queries that depend on order sort on the date field
 * descending, so index zero is the newest search. Reads map the stored RealmSearch records back to
 * Search models.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.domain.workers.cache.SearchHistoryCache
import fm.superplayer.jukebot.current.infra.cache.entities.RealmSearch
import fm.superplayer.jukebot.current.model.Search
import io.realm.Sort
import rx.Completable
import rx.Observable
import rx.Single

object RealmSearchHistoryCache : BaseRealmCache<RealmSearch>(), SearchHistoryCache {

    override fun deleteAll(): Completable {
        return Completable.fromAction {
            // important to use associated realm returned by the transaction.
            this.transaction { realm -> realm.delete(RealmSearch::class.java) }
        }
    }

    override fun delete(search: Search): Completable {
        return Completable.fromAction {
            deleteFromRealm {
                // Matches on the query text alone, so every stored entry with the same query is
                // removed whatever its date.
                it.where(RealmSearch::class.java).equalTo(RealmSearch::query.name, search.query).findAll()
            }
        }
    }

    override fun deleteOffset(offset: Int): Completable {
        return Completable.fromAction {
            // Keeps the newest `offset` entries and deletes the rest.
            this.transaction { realm ->
                realm.where(RealmSearch::class.java).sort(RealmSearch::date.name, Sort.DESCENDING).findAll()
                        .toList().forEachIndexed { index, item -> if (index >= offset) item.deleteFromRealm() }
            }
        }
    }

    override fun count(): Single<Int> {
        return Single.defer {
            // The base count is narrowed with toInt.
            Single.just(count { realm -> realm.where(RealmSearch::class.java) }.toInt())
        }
    }

    override fun insertOrUpdate(search: Search): Completable {
        return Completable.fromAction {
            this.copyToRealmOrUpdate(RealmSearch.newFromModel(search))
        }
    }

    override fun findAllSortByDateDesc(offset: Int): Observable<Search> {
        return Observable.defer {
            Observable.from(this.copyManyFromRealm { realm ->
                val results = realm.where(RealmSearch::class.java).sort(RealmSearch::date.name, Sort.DESCENDING).findAll()
                // An offset of -1 means no limit.
                if (offset != -1 && results.size > offset) results.subList(0, offset) else results
            })
                    .map(RealmSearch::toModel)
        }
    }

    override fun findFirstByDateDesc(): Single<Search> {
        // The safe call lets an empty history pass through as null.
        return this.internalFindOne(Sort.DESCENDING).map { it?.toModel() }
    }

    /**
     * Gives the first entry under the given date order, so DESCENDING yields the newest.
     */
    private fun internalFindOne(sort: Sort): Single<RealmSearch> {
        return Single.defer {
            Single.just(this.copyOneFromRealm { realm ->
                realm.where(RealmSearch::class.java)
                        .sort(RealmSearch::date.name, sort)
                        .findFirst()
            })
        }
    }

}
