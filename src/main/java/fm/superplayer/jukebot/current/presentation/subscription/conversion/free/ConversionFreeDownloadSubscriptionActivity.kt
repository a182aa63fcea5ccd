/*
 * A checkout screen whose payment tracking posts an InterventionFreePlayPayEvent with the plan's
 * sku and price to the default EventBus. All other checkout behaviour is inherited from
 * PagarMeCheckoutActivity.
 */
package fm.superplayer.jukebot.current.presentation.subscription.conversion.free

import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreePlayPayEvent

import org.greenrobot.eventbus.EventBus

class ConversionFreeDownloadSubscriptionActivity : PagarMeCheckoutActivity() {
    override fun trackPayment(subscriptionPlan: SubscriptionPlan) {
        EventBus.getDefault().post(
            InterventionFreePlayPayEvent(
                subscriptionPlan.sku,
                subscriptionPlan.price
            )
        )
    }

    companion object
}
