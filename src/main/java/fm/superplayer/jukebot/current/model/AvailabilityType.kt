/*
 * Three availability kinds; CPF keeps its constant name in JSON, while the other two use their
 * SerializedName strings.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class AvailabilityType {
    CPF,
    @SerializedName("CreditCard") CREDIT_CARD,
    @SerializedName("Last4CreditCardDigits") LAST_FOUR_CREDIT_CARD_DIGITS
}
