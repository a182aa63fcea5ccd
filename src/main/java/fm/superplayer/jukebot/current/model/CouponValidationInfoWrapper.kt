/*
 * Holds a single coupon validation response in validateCoupon.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.infra.api.models.ValidationCouponResponse

class CouponValidationInfoWrapper(
        val validateCoupon: ValidationCouponResponse
)
