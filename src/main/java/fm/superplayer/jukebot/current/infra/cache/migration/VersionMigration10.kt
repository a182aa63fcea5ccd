/*
 * Prunes the schema. It strips fields from Account, GenericPlaylist and User, deletes many classes
 * when present, and replaces DownloadedPlaylist's isHD boolean with a _quality string. Field
 * removals on Account and GenericPlaylist come first, then whole classes go. Each removal is
 * guarded by a presence check, so a missing class or field is skipped.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import io.realm.DynamicRealm
import io.realm.RealmSchema

object VersionMigration10 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        // These strip fields such as Account.devices and GenericPlaylist.tags before the class
        // removals below run.
        migrateAccount(schema)
        migrateGenericPlaylist(schema)

        if (schema.contains("MeaningTag")) schema.remove("MeaningTag")
        if (schema.contains("Tag")) schema.remove("Tag")

        if (schema.contains("GoogleWalletPurchaseInfo")) schema.remove("GoogleWalletPurchaseInfo")
        if (schema.contains("GoogleWalletWrapper")) schema.remove("GoogleWalletWrapper")

        if (schema.contains("PlanInfo")) schema.remove("PlanInfo")

        if (schema.contains("SearchHistory")) schema.remove("SearchHistory")

        if (schema.contains("Sale")) schema.remove("Sale")

        if (schema.contains("CouponInfo")) schema.remove("CouponInfo")
        if (schema.contains("Coupon")) schema.remove("Coupon")

        if (schema.contains("MobileInfo")) schema.remove("MobileInfo")
        if (schema.contains("IdentificationInfo")) schema.remove("IdentificationInfo")

        if (schema.contains("SearchHistoryCache")) schema.remove("SearchHistoryCache")

        if (schema.contains("ApplicationState")) schema.remove("ApplicationState")

        if (schema.contains("Invitation")) schema.remove("Invitation")
        if (schema.contains("Invites")) schema.remove("Invites")

        if (schema.contains("Device")) schema.remove("Device")

        if (schema.contains("BrandedChannel")) schema.remove("BrandedChannel")

        if (schema.contains("Header")) schema.remove("Header")

        if (schema.contains("Content")) schema.remove("Content")

        if (schema.contains("CallToAction")) schema.remove("CallToAction")

        if (schema.contains("SlideItem")) schema.remove("SlideItem")

        // Plan, whose duration field VersionMigration04 added, is dropped here too.
        if (schema.contains("Plan")) schema.remove("Plan")

        if (schema.contains("Filter")) schema.remove("Filter")

        if (schema.contains("DownloadedPlaylist")) {
            schema.get("DownloadedPlaylist")!!.apply {

                // _quality is added first so the loop below has a column to write into.
                if (!this.hasField("_quality")) {
                    this.addField("_quality", String::class.java)
                }

                // Every row is converted before isHD is removed: isHD true becomes "LQ" and false
                // becomes "EQ". The read assumes isHD exists, as added by VersionMigration03.
                realm.where("DownloadedPlaylist").findAll()?.forEach { downloadedPlaylists ->
                    if (downloadedPlaylists.getBoolean("isHD")) {
                        downloadedPlaylists.setString("_quality", "LQ")
                    } else {
                        downloadedPlaylists.setString("_quality", "EQ")
                    }
                }

                // Dropped only after the loop above has read it for every row.
                if (this.hasField("isHD")) {
                    this.removeField("isHD")
                }
            }
        }

        // The preferences field is removed from User before the Preferences class itself is
        // deleted.
        if (schema.contains("User")) {
            schema.get("User")!!.apply {
                if (hasField("preferences")) {
                    removeField("preferences")
                }
            }
        }

        if (schema.contains("Preferences")) schema.remove("Preferences")
    }

    /**
     * Removes four Account fields, each only if present.
     */
    private fun migrateAccount(schema: RealmSchema) {
        schema.get("Account")?.apply {

            if (hasField("googleWalletPurchaseInfo")) {
                removeField("googleWalletPurchaseInfo")
            }

            if (hasField("devices")) {
                removeField("devices")
            }

            if (hasField("subscriptions")) {
                removeField("subscriptions")
            }

            if (hasField("invitation")) {
                removeField("invitation")
            }
        }
    }

    /**
     * Only the tags field of GenericPlaylist changes.
     */
    private fun migrateGenericPlaylist(schema: RealmSchema) {
        schema.get("GenericPlaylist")?.apply {
            if (hasField("tags")) {
                removeField("tags")
            }
        }
    }
}
