/*
 * Realm-stored pair of art strings that Gson maps from the "2x2" and "2x1" JSON keys.
 */
package fm.superplayer.jukebot.old.core.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

import java.io.Serializable

open class Arts constructor(
    @SerializedName("2x2") var squared: String? = null,
    @SerializedName("2x1") var rectangular: String? = null
) : RealmObject(), Serializable
