/*
 * Gson model of a user profile, with contact fields, birthday as a Date, gender as a raw String
 * and a nested Preferences object. Each property is nullable with a null default, so JSON keys
 * that are absent leave it null.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

open class User(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("picture")
    val picture: String? = null,

    @SerializedName("birthday")
    val birthday: Date? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("preferences")
    val preferences: Preferences? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("cpf")
    val cpf: String? = null
)
