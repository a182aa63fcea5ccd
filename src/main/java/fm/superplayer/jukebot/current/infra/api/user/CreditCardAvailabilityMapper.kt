/*
 * Reduces an availability-check reply to a new AvailabilityResponse that holds only its allowed
 * flag.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AvailabilityResponse
import fm.superplayer.jukebot.current.model.AvailabilityWrapper

import rx.functions.Func1

internal object CreditCardAvailabilityMapper : Func1<AvailabilityWrapper, AvailabilityResponse> {
    override fun call(wrapper: AvailabilityWrapper): AvailabilityResponse {
        // Any other data in the payload is dropped, and a null payload throws.
        return AvailabilityResponse(wrapper.checkAvailability!!.allowed)
    }
}
