/*
 * Gives RealmCache list behavior for one Realm class. query returns all its rows, and process
 * passes them through unchanged.
 */
package fm.superplayer.jukebot.old.core.cache

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

abstract class RealmListCache<T : RealmObject>(private val classOfT: Class<T>) : RealmCache<T, List<T>>() {

    override fun query(realm: Realm): RealmResults<T> {
        return realm.where(classOfT).findAll()
    }

    override fun process(list: List<T>): List<T> {
        return list
    }

    override fun setOnBackground(obj: List<T>) {
        executeTransaction {
            // set replaces the table: every row of the class is deleted before the new list is
            // copied in, all in one transaction.
            it.delete(classOfT)
            it.copyToRealmOrUpdate(obj)
        }
    }

    override fun updateOnBackground(obj: List<T>, callback: ((List<T>) -> Unit)?) {
        // The callback gets the given list before the write runs, not the stored result.
        callback?.invoke(obj)
        executeTransaction {
            it.copyToRealmOrUpdate(obj)
        }
    }
}
