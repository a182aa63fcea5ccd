/*
 * Provides a lazily created shared communication role and maps a plan type to the conversion mode
 * used for a premium feature. sharedInstance first tries the role cached by ApplicationCache. It
 * builds and initialises a new role only when none is cached.
 */
package fm.superplayer.jukebot.presentation.subscription

import android.content.Context
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.old.communication.view.popup.ConversionMode
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

class SplCommunicationRole : CommunicationRole() {

    companion object {
        private var instance : CommunicationRole? = null
        /**
         * Once set, the stored instance is returned for any context passed in later.
         */
        fun sharedInstance(context: Context): CommunicationRole {
            if (instance == null) {
                instance = ApplicationCache(context).loadCommunicationRole(SplCommunicationRole::class.java)
                if (instance == null) {
                    instance = SplCommunicationRole()
                    // init runs only for a freshly built role, never for one loaded from the
                    // cache.
                    instance!!.init(context)
                }
            }
            return instance!!
        }
    }

    override fun getFeatureConversionMode(type: PlanType, feature: PremiumFeature): ConversionMode {
        // PREMIUM_OLD leads to UpgradeActivity, PREMIUM to the super-premium mode, and every other
        // type to the plan list. The Elvis branches substitute NONE for a null feature and FREE
        // for a null type.
        return when {
            type == PlanType.PREMIUM_OLD -> {
                OldPremiumConversionMode(feature ?: PremiumFeature.NONE)
            }
            type == PlanType.PREMIUM -> {
                SuperPremiumConversionMode(feature ?: PremiumFeature.NONE)
            }
            else -> {
                ShowPlansConversionMode(type ?: PlanType.FREE,feature ?: PremiumFeature.NONE)

            }
        }
    }
}
