/*
 * Builds the self-referencing RealmPlayable class, keyed by key, and RealmLastResult, which ties a
 * dated key to one RealmPlayable.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

import java.util.Date

/**
 * Creates RealmPlayable and RealmLastResult tables
 */
object VersionMigration08 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        schema.create("RealmPlayable").apply {
            addField("key", String::class.java)
            addField("name", String::class.java)
            addField("artwork", String::class.java)
            addField("type", Int::class.javaPrimitiveType)
            addPrimaryKey("key")
        }

        // The source list points back at RealmPlayable, so it can only be added after the class
        // exists in the schema.
        schema["RealmPlayable"]?.apply {
            addRealmListField("source", schema["RealmPlayable"]!!)
        }

        // Created after RealmPlayable because its playable field links to that class.
        schema.create("RealmLastResult").apply {
            addField("key", String::class.java)
            addField("date", Date::class.java)
            addRealmObjectField("playable", schema["RealmPlayable"]!!)
            addPrimaryKey("key")
        }
    }
}
