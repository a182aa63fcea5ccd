/*
 * Contract for subscribing to a plan with a coupon, signalled as a Completable.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.SubscribeByCouponInput
import rx.Completable

interface SubscribeByCouponUseCase {
    fun subscribe(input: SubscribeByCouponInput): Completable
}
