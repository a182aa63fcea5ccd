/*
 * Two providers that Gson writes and reads as the strings 1 and 2.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class AuthProvider {
    @SerializedName("1") SUPERPLAYER,
    @SerializedName("2") FACEBOOK;
}
