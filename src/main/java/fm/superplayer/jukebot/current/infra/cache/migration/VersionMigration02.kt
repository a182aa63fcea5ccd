/*
 * Creates ApplicationState with one primitive boolean, and DownloadedPlaylist linking a
 * GenericPlaylist, two Track lists and a long size.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration02 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        schema.create("ApplicationState").apply {
            addField("isOfflineModeEnabled", Boolean::class.javaPrimitiveType)
        }

        // GenericPlaylist and Track must already be in the schema. Unlike most steps, neither
        // create here checks whether the class exists first.
        schema.create("DownloadedPlaylist")
            .addRealmObjectField("playlist", schema["GenericPlaylist"])
            .addRealmListField("realmTracks", schema["Track"])
            .addRealmListField("realmDownloadedTracks", schema["Track"])
            .addField("playlistSize", Long::class.javaPrimitiveType)

    }
}
