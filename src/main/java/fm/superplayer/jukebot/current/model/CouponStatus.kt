/*
 * Carries a coupon check result with its partner and plan, and converts it to a subscription plan.
 * It is Parcelable: writeToParcel and createFromParcel must handle fields in the same order
 * (validity, coupon, partner, plan, coupon value, additional info value).
 */
package fm.superplayer.jukebot.current.model

import android.os.Parcel
import android.os.Parcelable

data class CouponStatus(
        val isValid: Boolean,
        val coupon: String,
        val partner: Partner,
        val plan: PartnerPlan,
        var couponValue: String? = null,
        var additionalInfoValue: String? = null
) : Parcelable {

    fun hasAdditionalInfo(): Boolean {
        // True only when the partner's additionalInfo is neither null nor empty.
        return !partner.additionalInfo.isNullOrEmpty()
    }

    fun toSubscriptionPlan(): SubscriptionPlan {
        // Period is always MONTH and trialPeriod always PAID, whatever the partner plan holds.
        return SubscriptionPlan(
                sku = plan.key,
                name = partner.name,
                type = plan.level,
                period = Period.MONTH,
                price = plan.price,
                trialPeriod = PlanPayment.PAID
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.also {
            // Stored as an int, 1 for valid and 0 otherwise; reading treats any nonzero value as
            // true.
            it.writeInt(if (isValid) 1 else 0)
            it.writeString(coupon)
            // Partner and plan write inline into this parcel, so createFromParcel must read them
            // at this same position.
            partner.writeToParcel(it, 0)
            plan.writeToParcel(it, 0)
            it.writeString(couponValue)
            it.writeString(additionalInfoValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouponStatus> {

        override fun createFromParcel(parcel: Parcel): CouponStatus {

            return with(parcel) {
                CouponStatus(
                        isValid = readInt() != 0,
                        coupon = readString(),
                        partner = Partner.CREATOR.createFromParcel(this),
                        plan = PartnerPlan.CREATOR.createFromParcel(this),
                        couponValue = readString(),
                        additionalInfoValue = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<CouponStatus?> = arrayOfNulls(size)
    }
}
