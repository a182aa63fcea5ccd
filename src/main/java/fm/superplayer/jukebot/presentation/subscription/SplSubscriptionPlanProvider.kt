/*
 * Serves a fixed catalogue of eight subscription plans, built by SplSubscriptionPlanFactory, as an
 * RxJava 1 stream and answers PlansProvider lookups against it. Each subscription to all builds
 * the plans anew in a set order. Both get overloads filter that stream and take the first match,
 * so when several plans match, the one earlier in the array wins.
 */
package fm.superplayer.jukebot.presentation.subscription

import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.shared.PlansProvider
import rx.Observable
import rx.Single

object SplSubscriptionPlanProvider : PlansProvider {
    private val planFactory = SplSubscriptionPlanFactory()

    init {
        planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.SUPER_PREMIUM_MONTHLY_30D_TRIAL)
    }

    /**
     * Cold stream: the plans are created only when something subscribes, once per subscriber, and
     * are emitted in array order before completion.
     */
    val all: Observable<SubscriptionPlan>
        get() = Observable.create { subscriber ->
            val plans = arrayOf(
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.PREMIUM_MONTHLY_30D_TRIAL),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.PREMIUM_YEARLY_30D_TRIAL),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.SUPER_PREMIUM_MONTHLY_30D_TRIAL),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.SUPER_PREMIUM_YEARLY_30D_TRIAL),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.PREMIUM_MONTHLY),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.PREMIUM_YEARLY),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.SUPER_PREMIUM_MONTHLY),
                    planFactory.subscriptionPlan(SplSubscriptionPlanFactory.PlanName.SUPER_PREMIUM_YEARLY)
            )
            for (plan in plans) {
                subscriber.onNext(plan)
            }
            subscriber.onCompleted()
        }

    override fun get(type: PlanType, period: Period, payment: PlanPayment): Single<SubscriptionPlan> {
        return all
                .filter { plan -> plan.type == type && plan.period == period && plan.trialPeriod == payment }
                .first()
                .toSingle()
    }

    /**
     * first() fails with NoSuchElementException when no plan has this sku, so the Single ends in
     * an error rather than emitting null.
     */
    override fun get(sku: String): Single<SubscriptionPlan> {
        return all
                .filter { plan -> plan.sku == sku }
                .first()
                .toSingle()
    }
}
