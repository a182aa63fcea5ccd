/*
 * Adds trial and status fields. Account gets a nullable isTrialAvailable set to false on existing
 * rows. Subscription gets a _status string derived from the old status field, plus a trialFinishAt
 * date.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import fm.superplayer.jukebot.current.model.SubscriptionStatus

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmSchema

import java.util.Date

object VersionMigration11 : VersionMigration {

    override fun migrate(realm: DynamicRealm, schema: RealmSchema) {
        if (schema.contains("Account")) {
            schema["Account"]!!.apply {
                if (!hasField("isTrialAvailable")) {
                    // The field starts as a primitive boolean and is then made nullable. transform
                    // then writes false into every existing Account row.
                    addField("isTrialAvailable", Boolean::class.javaPrimitiveType)?.apply {
                        setNullable("isTrialAvailable", true)
                        transform { realmObject: DynamicRealmObject ->
                            realmObject.setBoolean("isTrialAvailable", false)
                        }
                    }
                }
            }
        }
        if (schema.contains("Subscription")) {
            schema["Subscription"]!!.apply {
                if (!hasField("_status")) {
                    if (hasField("status")) {
                        // Each row's old status text is mapped through SubscriptionStatus.fromApi
                        // and stored by name, and a null status gets SubscriptionStatus.default()
                        // instead. status is removed only after transform has read every row.
                        addField("_status", String::class.java).apply {
                            transform { realmObject: DynamicRealmObject ->
                                val status = realmObject.getString("status")
                                realmObject.setString("_status", status?.let { SubscriptionStatus.fromApi(it).name } ?: SubscriptionStatus.default().name)
                            }
                        }.removeField("status")
                    } else {
                        // With no old status to read, every row gets the default status name.
                        addField("_status", String::class.java).apply {
                            transform { realmObject: DynamicRealmObject ->
                                realmObject.setString("_status", SubscriptionStatus.default().name)
                            }
                        }
                    }
                }

                if (!hasField("trialFinishAt")) {
                    addField("trialFinishAt", Date::class.java)
                }
            }
        }
    }
}
