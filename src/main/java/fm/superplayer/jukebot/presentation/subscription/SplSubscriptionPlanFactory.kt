/*
 * Builds the SubscriptionPlan for each named plan from a fixed table of ids, display names, plan
 * types, periods, prices and payment kinds. It holds no state, so one instance can serve any
 * caller.
 */
package fm.superplayer.jukebot.presentation.subscription

import fm.superplayer.jukebot.current.model.Period
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.old.api.model.PlanType

class SplSubscriptionPlanFactory {

    fun subscriptionPlan(name: PlanName): SubscriptionPlan {
        // The when is exhaustive over PlanName with no else, so adding an enum value won't compile
        // until it gets a branch here.
        return when (name) {
            // The four trial plans match their paid counterparts below in type, period and price,
            // and differ only in the _30d_trial id suffix and the PAID_TRIAL payment.
            PlanName.PREMIUM_MONTHLY_30D_TRIAL ->
                SubscriptionPlan("droid_pagarme_premium_monthly_00890_30d_trial", "Premium", PlanType.PREMIUM, Period.MONTH, 8.90, PlanPayment.PAID_TRIAL)

            PlanName.PREMIUM_YEARLY_30D_TRIAL ->
                SubscriptionPlan("droid_pagarme_premium_yearly_08990_30d_trial", "Premium", PlanType.PREMIUM, Period.YEAR, 89.90, PlanPayment.PAID_TRIAL)

            PlanName.SUPER_PREMIUM_MONTHLY_30D_TRIAL ->
                SubscriptionPlan("droid_pagarme_superpremium_monthly_01690_30d_trial", "Super Premium", PlanType.SUPERPREMIUM, Period.MONTH, 16.90, PlanPayment.PAID_TRIAL)

            PlanName.SUPER_PREMIUM_YEARLY_30D_TRIAL ->
                SubscriptionPlan("droid_pagarme_superpremium_yearly_16990_30d_trial", "Super Premium", PlanType.SUPERPREMIUM, Period.YEAR, 169.90, PlanPayment.PAID_TRIAL)

            // The numeric id segment is the price in cents padded to five digits, e.g. 00890 for
            // 8.90. The yearly price of 89.90 is below twelve months at 8.90, which would total
            // 106.80.
            PlanName.PREMIUM_MONTHLY ->
                SubscriptionPlan("droid_pagarme_premium_monthly_00890", "Premium", PlanType.PREMIUM, Period.MONTH, 8.90, PlanPayment.PAID)

            PlanName.PREMIUM_YEARLY ->
                SubscriptionPlan("droid_pagarme_premium_yearly_08990", "Premium", PlanType.PREMIUM, Period.YEAR, 89.90, PlanPayment.PAID)

            PlanName.SUPER_PREMIUM_MONTHLY ->
                SubscriptionPlan("droid_pagarme_superpremium_monthly_01690", "Super Premium", PlanType.SUPERPREMIUM, Period.MONTH, 16.90, PlanPayment.PAID)

            PlanName.SUPER_PREMIUM_YEARLY ->
                SubscriptionPlan("droid_pagarme_superpremium_yearly_16990", "Super Premium", PlanType.SUPERPREMIUM, Period.YEAR, 169.90, PlanPayment.PAID)
        }
    }

    enum class PlanName {
        PREMIUM_MONTHLY_30D_TRIAL,
        PREMIUM_YEARLY_30D_TRIAL,
        SUPER_PREMIUM_MONTHLY_30D_TRIAL,
        SUPER_PREMIUM_YEARLY_30D_TRIAL,
        PREMIUM_MONTHLY,
        PREMIUM_YEARLY,
        SUPER_PREMIUM_MONTHLY,
        SUPER_PREMIUM_YEARLY
    }
}
