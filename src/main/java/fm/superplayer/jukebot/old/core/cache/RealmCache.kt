/*
 * Implements Cache on Realm. Subclasses supply the query, the conversion to R, the writes and the
 * Handler thread. get defers work until subscription, then opens a Realm, copies the results out
 * and closes that Realm on unsubscribe. set and update only post the subclass's write to the
 * handler.
 */
package fm.superplayer.jukebot.old.core.cache

import android.os.Handler

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

import java.util.concurrent.atomic.AtomicReference

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

abstract class RealmCache<T : RealmModel, R> : Cache<R> {

    protected fun getRealm(): Realm {
        return Realm.getDefaultInstance()
    }

    /**
     * Opens its own Realm and runs the block in a transaction. The Realm is closed even if the
     * block throws, so managed objects must not be used after this returns.
     */
    fun executeTransaction(execute: (Realm) -> Unit) {
        val realm = getRealm()
        try {
            realm.executeTransaction {
                execute(realm)
            }
        } finally {
            realm.close()
        }
    }

    protected abstract fun process(list: List<T>): R

    override fun get(): Observable<R> {
        // Keeps the Realm opened at subscription so that the unsubscribe action can close it.
        val realmRef = AtomicReference<Realm>()
        val looper = handler().looper
        return Observable.defer {
            getRealm().let {
                realmRef.set(it)
                // Results that are not yet loaded are filtered out. Loaded results are copied to
                // plain objects before process, so R does not need the Realm to stay open.
                Observable.just(query(it)).asObservable()
                        .filter { results -> results?.isLoaded ?: true }
                        .map { results -> if (results != null ) realmRef.get()?.copyFromRealm(results) else null }
                        .map { results -> results?.filterNotNull() }
                        .map { results -> process(results!!) }
                        .subscribeOn(AndroidSchedulers.from(looper))
            }
        }.doOnUnsubscribe({ realmRef.get()?.close() })
                .unsubscribeOn(AndroidSchedulers.from(looper))
                .subscribeOn(AndroidSchedulers.from(looper))
    }

    override fun update(obj: R, savedObjectCallback: ((R) -> Unit)?) {
        handler().post {
            updateOnBackground(obj, savedObjectCallback)
        }
    }

    override fun set(obj: R) {
        handler().post {
            setOnBackground(obj)
        }
    }

    abstract protected fun query(realm: Realm): RealmResults<T>

    abstract protected fun updateOnBackground(obj: R, callback: ((R) -> Unit)?)

    abstract protected fun setOnBackground(obj: R)

    abstract protected fun handler(): Handler
}
