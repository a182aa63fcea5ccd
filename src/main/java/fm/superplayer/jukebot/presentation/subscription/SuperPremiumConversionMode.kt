/*
 * Marks super-premium conversion and inherits all behaviour from SplConversionMode unchanged.
 */
package fm.superplayer.jukebot.presentation.subscription

import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

class SuperPremiumConversionMode(triggerFeature: PremiumFeature): SplConversionMode(triggerFeature)
