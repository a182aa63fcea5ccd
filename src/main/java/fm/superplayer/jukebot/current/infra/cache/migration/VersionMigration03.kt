/*
 * Adds the isHD and isDownloadOnProgress primitive booleans to DownloadedPlaylist, and leaves the
 * schema untouched when that class is missing.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration03 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        schema["DownloadedPlaylist"]?.let { playlist ->
            if (!playlist.hasField("isHD")) {
                playlist.addField("isHD", Boolean::class.javaPrimitiveType)
            }

            if (!playlist.hasField("isDownloadOnProgress")) {
                playlist.addField("isDownloadOnProgress", Boolean::class.javaPrimitiveType)
            }
        }
    }
}
