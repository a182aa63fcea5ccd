/*
 * Payment kinds of a plan; each SerializedName gives the JSON string Gson maps to that constant.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class PlanPayment {
    @SerializedName("freetrial")
    FREE_TRIAL,
    @SerializedName("paidtrial")
    PAID_TRIAL,
    @SerializedName("paid")
    PAID
}
