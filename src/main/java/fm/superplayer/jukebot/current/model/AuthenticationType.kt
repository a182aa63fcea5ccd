/*
 * Three login types that Gson serializes as superplayer, facebook and firebase respectively.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class AuthenticationType {
    @SerializedName("superplayer") EMAIL,
    @SerializedName("facebook") FACEBOOK,
    @SerializedName("firebase") PHONE
}
