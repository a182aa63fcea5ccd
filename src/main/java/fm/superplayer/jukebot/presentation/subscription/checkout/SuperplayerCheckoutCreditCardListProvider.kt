/*
 * Supplies the checkout credit card list with the card brands this build accepts, by overriding
 * the brand list of the base provider.
 */
package fm.superplayer.jukebot.presentation.subscription.checkout

import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.Brand
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider

class SuperplayerCheckoutCreditCardListProvider : CheckoutCreditCardListProvider() {
    /**
     * Returns a new six-brand list on every call, in the order written here.
     */
    override fun acceptedBrands() = listOf(Brand.VISA,
            Brand.MASTERCARD,
            Brand.ELO,
            Brand.HIPERCARD,
            Brand.AMERICAN_EXPRESS,
            Brand.DINERS)
}
