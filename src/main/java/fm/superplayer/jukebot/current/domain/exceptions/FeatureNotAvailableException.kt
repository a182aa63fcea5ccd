/*
 * Open exception that records which PremiumFeature was refused for which PlanType; the message
 * puts both in through string templates.
 */
package fm.superplayer.jukebot.current.domain.exceptions

import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

open class FeatureNotAvailableException(val planType: PlanType, val feature: PremiumFeature) : Exception("feature $feature not available for plan $planType") {

}
