/*
 * Gson exclusion strategy that skips fields declared by RealmObject itself, so only the fields of
 * its subclasses are (de)serialized; no class is ever skipped.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

import io.realm.RealmObject

class RealmExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(attributes: FieldAttributes?): Boolean {
        return attributes?.declaringClass == RealmObject::class.java
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
