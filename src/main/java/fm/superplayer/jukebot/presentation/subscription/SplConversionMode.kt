/*
 * Base conversion mode whose click opens the change-plan screen from the mode's context.
 * Subclasses override clickAction to go elsewhere.
 */
package fm.superplayer.jukebot.presentation.subscription

import fm.superplayer.jukebot.old.communication.view.popup.ConversionMode
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

abstract class SplConversionMode(premiumFeature: PremiumFeature) : ConversionMode(premiumFeature) {
    override fun clickAction() {
        ChangeSubscriptionActivity.startMe(context)
    }
}
