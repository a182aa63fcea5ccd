/*
 * Lets only one synchronization run at a time and none while offline. shouldSync claims the flag,
 * and subscribeSyncObservable clears it after the sync observable's value or error callback has
 * run.
 */
package fm.superplayer.jukebot.old.core.repository

import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.receiver.ConnectionReceiver

import rx.Observable
import rx.subjects.BehaviorSubject

abstract class BaseRepository<T> : SynchronizableRepository<T> {
    /**
     * Every assignment is pushed to syncSubject, so observers see each state change.
     */
    private var mIsSynchronizing = false
        set(value) {
            field = value
            syncSubject.onNext(value)
        }

    private val syncSubject = BehaviorSubject.create<Boolean>(false)

    /**
     * onSyncFinished runs after the caller's callback, so the flag is cleared even when onError is
     * null.
     */
    protected fun <T> subscribeSyncObservable(observable : Observable<T>, onNext : (T) -> Unit, onError : (() -> Unit)?) {
        observable.subscribeOnce({
            onNext(it)
            onSyncFinished()
        }, {
            onError?.invoke()
            onSyncFinished()
        })
    }

    open fun isSynchronizing() = mIsSynchronizing

    fun shouldSync() : Boolean {
        // Blocks until the connection observable yields its first value.
        val disconnected = ConnectionReceiver.disconnectedObservable.toBlocking().first()
        if(disconnected) {
            return false
        }
        synchronized(mIsSynchronizing) {
            if(!mIsSynchronizing) {
                mIsSynchronizing = true
                return true
            }
        }

        return false
    }

    private fun onSyncFinished() {
        synchronized(isSynchronizing()) {
            mIsSynchronizing = false
        }
    }
}
