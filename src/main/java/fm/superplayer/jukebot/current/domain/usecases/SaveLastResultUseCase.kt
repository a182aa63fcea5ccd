/*
 * Keeps a short list of recently played items in lastResultCache and calls deleteOffset once it
 * holds OFFSET entries.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.cache.LastResultCache
import fm.superplayer.jukebot.current.model.Playable

import rx.Completable
import rx.Observable

class SaveLastResultUseCase(val lastResultCache: LastResultCache) {
    companion object {
        const val OFFSET = 3
    }

    fun save(playable: Playable): Completable {
        // Deferred, so the count is read at subscription and before the insert. For example, with
        // 2 stored only the insert runs, while with 3 stored the insert is followed by
        // deleteOffset(3).
        return Completable.defer {
            lastResultCache.count()
                    .flatMapCompletable {
                        if (it >= OFFSET) {
                            lastResultCache.insertOrUpdate(playable)
                                    .concatWith(lastResultCache.deleteOffset(OFFSET))
                        } else {
                            lastResultCache.insertOrUpdate(playable)
                        }
                    }
        }
    }

    fun getAll(): Observable<Playable> {
        return lastResultCache.findAllSortByDateDesc()
    }

    fun clear(): Completable {
        return lastResultCache.deleteAll()
    }
}
