/*
 * Conversion mode for old-premium users. Its click opens UpgradeActivity instead of the
 * change-plan screen its base class opens.
 */
package fm.superplayer.jukebot.presentation.subscription

import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

class OldPremiumConversionMode(triggerFeature: PremiumFeature) : SplConversionMode(triggerFeature) {
    override fun clickAction() {
        UpgradeActivity.startMe(context)
    }
}
