/*
 * Maps account states to the numeric strings "1" to "5", which Gson reads and writes in place of
 * the constant names.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class AccountStatus {
    @SerializedName("1")
    INACTIVE,

    @SerializedName("2")
    SUSPENDED,

    @SerializedName("3")
    ACTIVE,

    @SerializedName("4")
    PENDING_ACTIVATION,

    @SerializedName("5")
    ACTIVATION_EXPIRED
}
