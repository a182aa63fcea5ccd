/*
 * Adds a nullable string cpf field to the User schema, only when User exists and lacks that field,
 * so running it again changes nothing.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration13 : VersionMigration {
    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        if (schema.contains("User")) {
            val schemaUser = schema.get("User")
            if (schemaUser != null && !schemaUser.hasField("cpf")) {
                schemaUser.addField("cpf", String::class.java)
            }
        }
    }
}
