/*
 * Card brands that the checkout list can offer and filter by.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard

enum class Brand {
    VISA,
    MASTERCARD,
    ELO,
    HIPERCARD,
    AMERICAN_EXPRESS,
    DINERS,
}
