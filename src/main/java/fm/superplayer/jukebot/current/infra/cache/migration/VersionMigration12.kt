/*
 * Migrates the Account schema so it holds a nullable string plan type instead of a boolean trial
 * flag. If the old flag exists and the new field does not, it adds the field, fills it for each
 * row from the flag and then drops the flag; if the flag is absent, it adds the field directly.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import fm.superplayer.jukebot.current.model.PlanPayment
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmSchema

object VersionMigration12 : VersionMigration {
    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        if (schema.contains("Account")) {
            val schemaAccount = schema.get("Account")

            // Replaces the isTrialAvailable flag with the _availablePlanType field
            if (schemaAccount != null && schemaAccount.hasField("isTrialAvailable")) {
                if (!schemaAccount.hasField("_availablePlanType")) {
                    // The transform runs on every existing Account before the flag is removed, so
                    // assignFirstValue can still read it.
                    schemaAccount.addField("_availablePlanType", String::class.java)
                            .transform { obj -> assignFirstValue(obj) }
                            .removeField("isTrialAvailable")

                }
            } else if (schemaAccount != null) {
                schemaAccount.addField("_availablePlanType", String::class.java)
            }
        }
    }

    /**
     * A true flag becomes the enum name "FREE_TRIAL", and a false flag becomes null.
     */
    fun assignFirstValue(obj: DynamicRealmObject) {
        if (obj.getBoolean("isTrialAvailable")) {
            obj.setString("_availablePlanType", PlanPayment.FREE_TRIAL.name)
        } else {
            obj.setString("_availablePlanType", null)
        }
    }
}
