/*
 * Subscribes to a plan through AccountRepository with a coupon checkout and reports the attempt on
 * the default EventBus. A PayEvent is posted as soon as subscribe is called, before the returned
 * Completable is subscribed. When the repository emits, the same event is finished and posted
 * again, so a failed subscription posts it only once.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.CouponCheckout
import fm.superplayer.jukebot.current.model.SubscribeByCouponInput
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.metrics.events.subscription.PayEvent
import org.greenrobot.eventbus.EventBus
import rx.Completable

class SubscribeByCouponUseCaseImpl(
    private val accountRepository: AccountRepository
) : SubscribeByCouponUseCase {

    override fun subscribe(input: SubscribeByCouponInput): Completable {
        val payEvent = getPayEvent(input = input)
        trackPayEvent(event = payEvent)
        return accountRepository.subscribePlan(input.planSku, CouponCheckout(
            couponCode = input.coupon,
            partnerUserId = input.additionalInfo,
            paymentIntegratorId = null
        )).doOnNext {
            payEvent.finish()
            trackPayEvent(event = payEvent)
        }.toCompletable()
    }

    private fun getPayEvent(input: SubscribeByCouponInput): PayEvent {
        return PayEvent(
            plan = input.planSku,
            price = input.planPrice,
            extra = input.partnerName
        )
    }

    private fun trackPayEvent(event: PayEvent) {
        EventBus.getDefault().post(event)
    }
}
