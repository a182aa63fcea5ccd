/*
 * VersionMigration07 also calls this whenever RealmSearch is still missing.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

import java.util.Date

/**
 * Creates RealmSearch table
 */
object VersionMigration06 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        schema.create("RealmSearch").apply {
            addField("query", String::class.java)
            addField("date", Date::class.java)
            // Makes query the primary key, so each saved query string can appear in only one row.
            addPrimaryKey("query")
        }
    }
}
