/*
 * Extends the base coupon view with setup of the input field and its prefill.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo

interface SubscriptionByCouponAdditionalInfoView : SubscriptionByCouponBaseView {
    fun setupEditText(infoType: PartnerAdditionalInfo, value: String?)
}
