/*
 * Declares coupon validation, which yields a CouponStatus for a coupon string.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.CouponStatus
import rx.Single

interface ValidateCouponUseCase {

    fun validate(coupon: String): Single<CouponStatus>
}
