/*
 * Gives subclasses helpers that run a query or a write against the default Realm instance and
 * close that instance after each call. Reads copy their results out of Realm, so callers get
 * detached objects. Writes run inside a transaction that is begun, committed, or cancelled on a
 * RealmException. File, migration and null-pointer failures are logged and rethrown.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.utils.logE
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import io.realm.exceptions.RealmMigrationNeededException
import io.realm.kotlin.deleteFromRealm
import rx.exceptions.Exceptions

open class BaseRealmCache<T: RealmModel> {

    /**
     * Returns a detached copy because managed objects cannot be used once the instance closes on
     * return; a null result stays null.
     */
    protected fun copyOneFromRealm(queryBlock: (Realm) -> T?): T? {
        return realmSafeGetInstance { realm ->
            copySafeFromRealm(realm, queryBlock(realm))
        }
    }

    protected fun copyManyFromRealm(queryBlock: (Realm) -> List<T>?): List<T>? {
        return realmSafeGetInstance { realm ->
            copySafeFromRealm(realm, queryBlock(realm))
        }
    }

    protected fun count(queryBlock: (Realm) -> RealmQuery<T>): Long {
        return realmSafeGetInstance { realm ->
            queryBlock(realm).count()
        }
    }

    protected fun copyToRealmOrUpdate(realmModel: T): T {
        return transaction { realm ->
            realm.copyToRealmOrUpdate(realmModel)
        }
    }

    protected fun deleteFromRealm(queryBlock: (Realm) -> List<T>?) {
        transaction { realm ->
            queryBlock(realm)?.toList()?.forEach {
                it.deleteFromRealm()
            }
        }
    }

    protected fun <R> transaction(function: (Realm) -> R): R {
        return realmSafeGetInstance { realm ->
            transaction(realm, function)
        }
    }

    private fun <R> realmSafeGetInstance(function: (Realm) -> R): R {
        return try {
            // use closes this Realm instance whether the block returns or throws.
            Realm.getDefaultInstance().use {
                function(it)
            }
        } catch (e: RealmFileException) {
            logE("realm file", e)
            Exceptions.propagate(e)
            throw e
        } catch (e: RealmMigrationNeededException) {
            logE("realm migration", e)
            Exceptions.propagate(e)
            throw e
        } catch (e: NullPointerException) {
            logE("realm null", e)
            Exceptions.propagate(e)
            throw e
        }
    }

    private fun <R> transaction(realm: Realm, function: (Realm) -> R): R {
        return try {
            // Joins a transaction already open on this instance instead of starting a nested one,
            // which Realm rejects.
            if (!realm.isInTransaction) {
                realm.beginTransaction()
            }
            val result = function(realm)
            realm.commitTransaction()
            result
        } catch (e: RealmException) {
            // Cancels the still-open write before rethrowing.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            Exceptions.propagate(e)
            throw e

        }
    }

    private fun <R : RealmModel> copySafeFromRealm(realm: Realm, model: R?): R? {
        return model?.let {
            realm.copyFromRealm(it)
        }
    }

    private fun <R : RealmModel> copySafeFromRealm(realm: Realm, list: List<R>?): List<R>? {
        return list?.let {
            realm.copyFromRealm(it)
        }
    }
}
