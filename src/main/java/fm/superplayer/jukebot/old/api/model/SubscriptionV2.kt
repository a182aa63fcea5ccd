/*
 * Gson model of one subscription: its status, price, creation and trial-end dates, the nested
 * SubscriptionPlanInfo and the Integrator. Integrator is the only constructor parameter without a
 * default, so code that builds this class directly must always pass one.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import java.util.Date

open class SubscriptionV2(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("status")
    val status: SubscriptionStatus? = null,

    @SerializedName("price")
    val price: Double? = null,

    @SerializedName("createdAt")
    val createdAt: Date? = null,

    @SerializedName("trialFinishAt")
    val trialFinishAt: Date? = null,

    @SerializedName("plan")
    val plan: SubscriptionPlanInfo? = null,

    @SerializedName("integrator")
    val integrator: Integrator
)
