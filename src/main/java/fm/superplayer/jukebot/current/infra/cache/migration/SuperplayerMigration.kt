/*
 * Brings a stored Realm schema up to date by running the ordered VersionMigration steps on a
 * DynamicRealm. migrate walks the array once with a version counter, runs each step whose turn has
 * come, and throws if the counter stays below newVersion.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import fm.superplayer.jukebot.current.utils.logD

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.RealmSchema

object SuperplayerMigration : RealmMigration {

    private val migrations = arrayOf(VersionMigration01, VersionMigration02, VersionMigration03, VersionMigration04, VersionMigration05,
        VersionMigration06, VersionMigration07, VersionMigration08, VersionMigration09, VersionMigration10, VersionMigration11,
        VersionMigration12, VersionMigration13
    )

    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        logD("realm initializing realm migration")
        realm?.let {
            val schema = realm.schema
            var migrationVersion = oldVersion.toInt()
            // Index i upgrades version i+1 to i+2. From oldVersion 5, indexes 0 to 3 are skipped
            // and VersionMigration05 onward runs, ending at 14.
            migrations.forEachIndexed { index, versionMigration ->
                when {
                    // Versions 0 and 1 both run the first step and land on 2, so index 1 matches
                    // next.
                    migrationVersion < 2 -> {
                        versionMigration.migrate(realm, schema)
                        migrationVersion = 2
                    }
                    migrationVersion == index + 1 -> {
                        versionMigration.migrate(realm, schema)
                        migrationVersion++
                    }
                    else -> {
                        // do nothing not in range
                    }
                }
            }
            // This check is reached only with a non-null realm. With thirteen steps, the counter
            // tops out at 14.
            if (migrationVersion < newVersion) {
                throw IllegalStateException("Migration missing from v$oldVersion to v$newVersion")
            }
        }
    }
}
