/*
 * Declares one call that blocks a feature, given the exception that marks it as unavailable.
 */
package fm.superplayer.jukebot.shared

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException

interface ConversionNavigator {
    fun blockFeature(exception: FeatureNotAvailableException)
}
