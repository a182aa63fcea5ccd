package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

/**
 * Runs VersionMigration06 again when the RealmSearch table does not exist yet.
 */
object VersionMigration07 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        // Guarded so that a schema which already has RealmSearch does not get it created twice.
        if (!schema.contains("RealmSearch")) {
            VersionMigration06.migrate(realm, schema)
        }
    }
}
