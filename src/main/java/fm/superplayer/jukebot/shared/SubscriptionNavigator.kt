/*
 * Declares the screen starts for the subscription flows: cancellation, payment, subscription and
 * subscription info, plus a conditional subscription step.
 */
package fm.superplayer.jukebot.shared

import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

interface SubscriptionNavigator {
    fun startCancelSubscriptionActivity()

    fun startPaymentActivity()

    /**
     * The coupon code is required, but its status may be null.
     */
    fun startPaymentActivity(couponCode: String, couponStatus: CouponStatus?)

    fun startSubscriptionActivity()

    fun startSubscriptionActivity(feature: PremiumFeature, planType: PlanType)

    fun startSubscriptionInfoActivity()

    fun subscriptionIfNeeded()
}
