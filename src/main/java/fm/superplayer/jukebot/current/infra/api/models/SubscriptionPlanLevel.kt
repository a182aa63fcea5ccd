/*
 * Lists the plan tiers, which Gson reads and writes as the capitalized names given in
 * SerializedName.
 */
package fm.superplayer.jukebot.current.infra.api.models

import com.google.gson.annotations.SerializedName

enum class SubscriptionPlanLevel {

    @SerializedName("Basic")
    BASIC,

    @SerializedName("Premium")
    PREMIUM,

    @SerializedName("Superpremium")
    SUPERPREMIUM,

}
