/*
 * Serves a value from an in-memory subject, seeded from a persistent Cache and merged with sync
 * results. get() treats invalid or expired values as null and, on null or empty, starts one
 * synchronize until a usable value resets the flags. synchronize fetches from getApiObservable on
 * the IO scheduler and stores a non-null result through set. A null result or an error instead
 * pushes null into syncSubject.
 */
package fm.superplayer.jukebot.old.core.repository

import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.core.cache.Cache
import fm.superplayer.jukebot.old.core.loader.LocationLoader
import fm.superplayer.jukebot.old.core.model.Expirable
import fm.superplayer.jukebot.old.core.model.subscribeOnce

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

abstract class CachedRepository<T>(private val cache: Cache<T>, private val overrideCacheValue: Boolean) : BaseRepository<T>() {
    private var memoryCacheSubject = BehaviorSubject.create<T?>()
    private val syncSubject = PublishSubject.create<T?>()

    /**
     * Example: emissions null, null, valid, null sync on the first null, skip the second, reset on
     * the valid one, and sync again on the last.
     */
    private var emptyOnce = false
    private var failedOnce = false

    lateinit var locationLoader: LocationLoader

    init {
        cache.get().subscribeOnce {
            memoryCacheSubject.onNext(it)
        }
    }

    override fun get() =
        Observable
                .merge(memoryCacheSubject, syncSubject)
                .map { if (!isValid()(it)) null else it }
                // Expired values are treated as missing
                .map { if (it is Expirable && it.isExpired()) null else it }
                // Sync once when the value is missing or empty
                .doOnNext {
                    when {
                        it == null -> {
                            if (!failedOnce) {
                                synchronize()
                            }
                            failedOnce = true
                        }
                        // Reaching this branch clears failedOnce, so a later null triggers a new
                        // sync.
                        isEmpty()(it) -> {
                            failedOnce = false
                            if (!emptyOnce) {
                                synchronize()
                            }
                            emptyOnce = true
                        }
                        else -> {
                            emptyOnce = false
                            failedOnce = false
                        }
                    }
                }
                .distinctUntilChanged()

    /**
     * With overrideCacheValue the value replaces both memory and cache. Otherwise the cache
     * applies the update, and its callback's result becomes the memory value.
     */
    final override fun update(value: T) {
        if (overrideCacheValue) {
            set(value)
        } else {
            cache.update(value) {
                memoryCacheSubject.onNext(it)
            }
        }
    }

    open fun set(value: T) {
        memoryCacheSubject.onNext(value)
        cache.set(value)
    }

    override fun synchronize(onError: (() -> Unit)?) {
        if (!shouldSync()) {
            return
        }

        // A null result or an error reaches get() through syncSubject as a missing value.
        subscribeSyncObservable(getApiObservable()
                .subscribeOnIo()
                .doOnNext {
                    if (it == null) {
                        syncSubject.onNext(null)
                    }
                }
                .doOnError {
                    syncSubject.onNext(null)
                }, {
            // Only non-null results are written to memory and cache.
            it?.let {
                set(it)
            }
        }, onError)
    }

    protected abstract fun getApiObservable(): Observable<T?>
    protected abstract fun isValid(): (T?) -> Boolean
    protected abstract fun isEmpty(): (T?) -> Boolean
}
