/*
 * Names the next step after an availability check, read from JSON as CheckLast4CreditCardDigits or
 * None.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class AvailabilityNextStepType {

    @SerializedName("CheckLast4CreditCardDigits")
    CHECK_LAST_FOUR_CREDIT_CARD_DIGITS,

    @SerializedName("None")
    NONE
}
