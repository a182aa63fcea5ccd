/*
 * A Realm-persisted, serializable pair of a type and a key.
 */
package fm.superplayer.jukebot.old.core.model

import io.realm.RealmObject

import java.io.Serializable

open class Entity(var type: String? = null, var key: String? = null) : RealmObject(), Serializable
