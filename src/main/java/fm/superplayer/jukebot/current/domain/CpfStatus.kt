/*
 * Immutable holder of a cpf's allowed, account and subscription flags, its required nextStep, and
 * optional details.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.model.AuthorizationProvider
import fm.superplayer.jukebot.current.model.AvailabilityNextStepType

import java.util.ArrayList

/**
 * Only cpf, the three flags and nextStep are required; name, email, providers and card digits
 * default to null.
 */
class CpfStatus(val allowed: Boolean,
                val hasAccount: Boolean,
                val hasSubscription: Boolean,
                val cpf: String,
                val name: String? = null,
                val email: String? = null,
                val nextStep: AvailabilityNextStepType,
                val providers: ArrayList<AuthorizationProvider>? = null,
                val firstFourCreditCardDigits: String? = null)
