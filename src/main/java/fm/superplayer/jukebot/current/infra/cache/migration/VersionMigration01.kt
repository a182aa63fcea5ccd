/*
 * Wipes all stored data when there is no ChatInfo class. Otherwise it drops ChatInfo's token field
 * and adds two primitive boolean fields.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration01 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        if (!schema.contains("ChatInfo")) {
            realm.deleteAll()
            return
        }
        schema["ChatInfo"]?.let {
            // Each edit checks the field first, so running this step on a partly updated ChatInfo
            // does not fail.
            if (it.hasField("token")) {
                it.removeField("token")
            }
            if (!it.hasField("isHistoryNull")) {
                it.addField("isHistoryNull", Boolean::class.javaPrimitiveType)
            }
            if (!it.hasField("finishedLoading")) {
                it.addField("finishedLoading", Boolean::class.javaPrimitiveType)
            }
        }
    }
}
