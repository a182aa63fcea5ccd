/*
 * Carries the values needed to subscribe with a coupon. Being a data class, it gets value equality
 * and copy.
 */
package fm.superplayer.jukebot.current.model

data class SubscribeByCouponInput (
        val coupon: String,
        val planSku: String,
        val planPrice: Double,
        val partnerName: String,
        val additionalInfo: String?,
        val cancellationText: String?) {
    companion object {
        /**
         * Copies the coupon, the plan key and price, and the partner name and cancellation text
         * from the status. The token argument becomes additionalInfo, so a null token yields null
         * additionalInfo.
         */
        fun fromStatus(couponStatus: CouponStatus, token: String?): SubscribeByCouponInput {
            return SubscribeByCouponInput(
                    couponStatus.coupon,
                    couponStatus.plan.key,
                    couponStatus.plan.price,
                    couponStatus.partner.name,
                    token,
                    couponStatus.partner.cancellationText
            )
        }
    }
}
