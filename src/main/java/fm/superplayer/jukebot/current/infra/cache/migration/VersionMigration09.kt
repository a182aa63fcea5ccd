/*
 * Rebuilds RealmPlayable's source list and type int. Each existing field is removed and added
 * again, or simply added when missing.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

/**
 * Update RealmPlayable
 */
object VersionMigration09 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        schema["RealmPlayable"]?.apply {
            if (hasField("source")) {
                // Removing a field drops its stored values, so existing source lists and type
                // values are not carried over.
                removeField("source").addRealmListField("source", schema["RealmPlayable"]!!)
            } else {
                addRealmListField("source", schema["RealmPlayable"]!!)
            }

            if (hasField("type")) {
                removeField("type").addField("type", Int::class.javaPrimitiveType)
            } else {
                addField("type", Int::class.javaPrimitiveType)
            }
        }
    }
}
