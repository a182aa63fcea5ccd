// Stand-in for Realm's Kotlin extension io.realm.kotlin.deleteFromRealm on RealmModel.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.deleteFromRealm() {
    (this as RealmObject).deleteFromRealm()
}
