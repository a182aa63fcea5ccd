/*
 * Pairs a card brand with its number regex and drawable badge resource.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard

class CheckoutCreditCardItem(
    val brand: Brand,
    val pattern: String,
    val badge: Int
)
