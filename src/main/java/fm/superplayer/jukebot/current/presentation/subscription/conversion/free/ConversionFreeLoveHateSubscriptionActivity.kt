/*
 * A checkout screen that posts ShowCheckoutFromInterventionEvent when it is created. Its payment
 * tracking posts an InterventionFreeLoveHatePayEvent with the plan's sku and price. Both events go
 * to the default EventBus, and the rest of the behaviour comes from PagarMeCheckoutActivity.
 */
package fm.superplayer.jukebot.current.presentation.subscription.conversion.free

import android.os.Bundle

import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreeLoveHatePayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.ShowCheckoutFromInterventionEvent

import org.greenrobot.eventbus.EventBus

class ConversionFreeLoveHateSubscriptionActivity : PagarMeCheckoutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted after super.onCreate, so the inherited setup has already run. Each recreation of
        // the activity posts the event again.
        EventBus.getDefault().post(ShowCheckoutFromInterventionEvent())
    }

    override fun trackPayment(subscriptionPlan: SubscriptionPlan) {
        EventBus.getDefault().post(
            InterventionFreeLoveHatePayEvent(
                subscriptionPlan.sku,
                subscriptionPlan.price
            )
        )
    }

    companion object
}
