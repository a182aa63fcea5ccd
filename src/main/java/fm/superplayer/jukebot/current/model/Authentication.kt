/*
 * Abstract base holding a nullable authentication type, serialized as providerName, and a nullable
 * provider key.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

abstract class Authentication(
    @SerializedName("providerName")
    var authenticationType: AuthenticationType?,
    var providerKey: String?
)
