/*
 * Adds a string key field to Track if Track exists and lacks it; otherwise the schema is left as
 * is.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration05 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        schema.get("Track")?.apply {

            if (!hasField("key")) {
                addField("key", String::class.java)
            }
        }
    }
}
