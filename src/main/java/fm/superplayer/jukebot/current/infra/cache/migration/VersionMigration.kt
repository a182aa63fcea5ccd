/*
 * Contract for one schema upgrade step, applied to the open realm and its schema.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

interface VersionMigration {

    fun migrate(realm: DynamicRealm, schema: RealmSchema);
}
