/*
 * Spot trial checkout on top of PagarMeCheckoutActivity. It posts a show-checkout event once the
 * base onCreate is done. The trackPayment override reports a spot pay event holding the plan's sku
 * and price.
 */
package fm.superplayer.jukebot.current.presentation.subscription.conversion.trial

import android.os.Bundle

import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialSpotPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.ShowCheckoutFromInterventionEvent

import org.greenrobot.eventbus.EventBus

class ConversionTrialSpotSubscriptionActivity : PagarMeCheckoutActivity() {

    companion object {}

    override fun trackPayment(subscriptionPlan: SubscriptionPlan) {
        EventBus.getDefault().post(InterventionTrialSpotPayEvent(subscriptionPlan.sku,
                subscriptionPlan.price))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This is the same event as in the other trial checkouts, so the screens are told apart
        // only by their pay events.
        EventBus.getDefault().post(ShowCheckoutFromInterventionEvent())
    }

}
