/*
 * Derives a child value from a parent repository. get() maps each parent emission through getMap,
 * treats invalid results as null, and syncs once per run of missing or empty values. The run flags
 * reset whenever the parent switches between null and non-null. synchronize passes the parent's
 * current value to getApiCall, and a non-null result goes back through update, which converts it
 * with getMapReverse and stores it in the parent.
 */
package fm.superplayer.jukebot.old.core.repository

import fm.superplayer.jukebot.current.utils.extensions.observeOnIo

import java.util.Date

import rx.Observable
import rx.subjects.BehaviorSubject

abstract class ChildRepository<T, P>(protected val parentRepository: Repository<P>) : BaseRepository<T>() {
    // Keep track of the date on every update
    private val lastUpdateSubject = BehaviorSubject.create<Date>()
    /**
     * Whether the previous parent emission was null; it is compared with each new emission.
     */
    private var parentObjectWasNull: Boolean = false
    private var emptyOnce = false
    private var failedOnce = false

    override fun get(): Observable<T?> =
            parentRepository
                    .get()
                    .doOnNext {
                        // Example: the parent goes from null to a value, so both flags clear and a
                        // missing child is synced again.
                        val isCurrentObjectNull = (it == null)
                        if (parentObjectWasNull != isCurrentObjectNull) {
                            failedOnce = false
                            emptyOnce = false
                            parentObjectWasNull = isCurrentObjectNull
                        }
                    }
                    .map(getMap())
                    .map { if (!isValid()(it)) null else it }
                    // Sync once when the value is missing or empty
                    .doOnNext {
                        when {
                            it == null -> {
                                if (!failedOnce) {
                                    synchronize()
                                }
                                failedOnce = true
                            }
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

    override fun update(value: T) {
        // The child never stores its own copy; the converted value lives in the parent.
        parentRepository.update(getMapReverse()(value))
        // Let the system know we've updated it
        lastUpdateSubject.onNext(Date())
    }

    final override fun synchronize(onError: (() -> Unit)?) {
        if (!shouldSync()) {
            return
        }

        // first() takes only the parent's current value before the API call.
        subscribeSyncObservable(parentRepository.get()
            .observeOnIo()
            .first()
            .flatMap(getApiCall()),
        {
            // A null API result is reported through onError, and subscribeSyncObservable still
            // clears the sync flag.
            if (it != null) {
                update(it)
            } else {
                onError?.invoke()
            }
        }, onError)
    }

    protected abstract fun getMapReverse(): (T) -> P
    protected abstract fun getMap(): (P?) -> T?
    protected abstract fun isValid(): (T?) -> Boolean
    protected abstract fun isEmpty(): (T?) -> Boolean
    protected abstract fun getApiCall(): (P?) -> Observable<T?>
}
