/*
 * Queries every stored object of the given Realm class, then keeps only the first result, or null
 * when there are none.
 */
package fm.superplayer.jukebot.old.core.cache

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

abstract class RealmObjectCache<T : RealmModel>(private val classOfT: Class<T>) : RealmCache<T, T>() {
    override fun query(realm: Realm): RealmResults<T> = realm.where(classOfT).findAll()
    override fun process(list: List<T>) = list.stream().findFirst().orElse(null)
}
