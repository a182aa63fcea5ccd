/*
 * Unwraps an availability-check reply into its CPF availability result, for use as an RxJava map
 * step.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AvailabilityCpfResponse
import fm.superplayer.jukebot.current.model.AvailabilityWrapper

import rx.functions.Func1

internal object CpfAvailabilityMapper : Func1<AvailabilityWrapper, AvailabilityCpfResponse> {
    override fun call(wrapper: AvailabilityWrapper): AvailabilityCpfResponse {
        // Throws a NullPointerException when checkAvailability is null, and the stream then ends
        // with an error.
        return wrapper.checkAvailability!!
    }
}
