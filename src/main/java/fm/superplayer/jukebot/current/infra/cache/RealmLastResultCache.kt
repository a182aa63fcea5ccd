/*
 * Stores recently played Playables in Realm as date-stamped RealmLastResult records and exposes
 * them through RxJava 1 types. Every operation is wrapped in defer or fromAction, so no Realm work
 * happens until something subscribes. deleteOffset and findAllSortByDateDesc both sort by date
 * descending, so they agree on which records are newest.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.domain.workers.cache.LastResultCache
import fm.superplayer.jukebot.current.infra.cache.entities.RealmLastResult
import fm.superplayer.jukebot.current.infra.cache.entities.RealmPlayable
import fm.superplayer.jukebot.current.model.Playable
import io.realm.Sort
import rx.Completable
import rx.Observable
import rx.Single
import java.util.Date

object RealmLastResultCache : BaseRealmCache<RealmLastResult>(), LastResultCache {

    override fun count(): Single<Int> {
        return Single.defer {
            Single.just(count { it.where(RealmLastResult::class.java) }.toInt())
        }
    }

    override fun insertOrUpdate(playable: Playable): Completable {
        return Completable.fromAction {
            val realmPlayable = RealmPlayable(playable)
            // The date is set to the current time on every insert, and it is the only field the
            // date-descending sorts below order by.
            val result = RealmLastResult(realmPlayable, date = Date())
            copyToRealmOrUpdate(result)
        }
    }

    override fun deleteAll(): Completable {
        return Completable.fromAction {
            transaction {
                it.delete(RealmLastResult::class.java)
            }
        }
    }

    // Keeps only the newest `offset` results, deleting everything after them.
    override fun deleteOffset(offset: Int): Completable {
        return Completable.fromAction {
            transaction {
                val query = it.where(RealmLastResult::class.java)
                query.sort(RealmLastResult::date.name, Sort.DESCENDING)
                val results = query.findAll()
                results?.forEachIndexed { index, result ->
                    if (index >= offset) {
                        result.deleteFromRealm()
                    }
                }
            }
        }
    }

    override fun findAllSortByDateDesc(): Observable<Playable> {
        return Observable.defer {
            Observable.from(
                    copyManyFromRealm {
                        val query = it.where(RealmLastResult::class.java)
                        query.sort(RealmLastResult::date.name, Sort.DESCENDING)
                        query.findAll()
                    }
            ).map { it.playable?.toPlayable() }
        }
    }
}
