/*
 * Reworks Account and playlist data. Account trades its premium flags and chatInfo link for _plan
 * and _devicePlan strings. GenericPlaylist gains art, album and artist strings, Plan gains
 * duration, and the ChatInfo class is dropped.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration04 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        // Account runs first, so its chatInfo link is gone before migrateGenericPlaylist removes
        // the ChatInfo class.
        migrateAccount(schema)
        migrateGenericPlaylist(schema)
    }

    private fun migrateAccount(schema: RealmSchema) {
        schema.get("Account")?.apply {

            if (!hasField("_plan")) {
                addField("_plan", String::class.java)
            }

            if (!hasField("_devicePlan")) {
                addField("_devicePlan", String::class.java)
            }

            if (hasField("isPremium")) {
                removeField("isPremium")
            }

            if (hasField("isDevicePremium")) {
                removeField("isDevicePremium")
            }

            if (hasField("chatInfo")) {
                removeField("chatInfo")
            }
        }
    }

    private fun migrateGenericPlaylist(schema: RealmSchema) {
        schema.get("GenericPlaylist")?.apply {
            if (!hasField("art")) {
                addField("art", String::class.java)
            }
            if (!hasField("album")) {
                addField("album", String::class.java)
            }
            if (!hasField("artist")) {
                addField("artist", String::class.java)
            }

            // This and the ChatInfo removal sit inside GenericPlaylist's block, so they are
            // skipped when GenericPlaylist is absent. When it is present, Plan must exist or the
            // !! throws.
            val plan = schema["Plan"]!!

            if (!plan.hasField("duration")) {
                plan.addField("duration", Int::class.javaPrimitiveType)
            }

            if (schema.contains("ChatInfo")) {
                schema.remove("ChatInfo")
            }
        }
    }
}
