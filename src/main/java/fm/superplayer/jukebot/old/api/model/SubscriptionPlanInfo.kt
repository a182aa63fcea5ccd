/*
 * Gson model of a subscription plan, and fields missing from the JSON keep their defaults: key and
 * description null, autoRenewable false.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class SubscriptionPlanInfo(

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("autoRenewable")
    val autoRenewable: Boolean = false
)
