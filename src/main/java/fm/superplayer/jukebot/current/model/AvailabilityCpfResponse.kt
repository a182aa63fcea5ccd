/*
 * Extends the availability result with account and subscription flags, an optional name, email,
 * provider list and card digits, and a required next step.
 */
package fm.superplayer.jukebot.current.model

class AvailabilityCpfResponse(
    allowed: Boolean,
    val hasAccount: Boolean,
    val hasSubscription: Boolean,
    val name: String? = null,
    val email: String? = null,
    val providers: ArrayList<AuthorizationProvider>? = null,
    val nextStep: AvailabilityNextStepType,
    val firstFourCreditCardDigits: String? = null
) : AvailabilityResponse(allowed)
