/*
 * Holds a fixed table of card brands, each with a regex for card numbers and a badge drawable, and
 * exposes the subset a subclass accepts. The constructor fills the table once. getItems then
 * filters it against acceptedBrands(), which subclasses supply, and keeps the table's order.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard

import fm.superplayer.jukebot.R

abstract class CheckoutCreditCardListProvider {

    /**
     * Filled only in init and never changed afterwards, so every getItems call filters the same
     * six entries.
     */
    private val creditCardList = ArrayList<CheckoutCreditCardItem>()

    init {
        creditCardList.add(CheckoutCreditCardItem(
            Brand.VISA,
            "^4[0-9]{6,}$",
            R.drawable.ic_checkout_badge_visa
        ))
        creditCardList.add(CheckoutCreditCardItem(
            Brand.MASTERCARD,
            "^5[1-5][0-9]{5,}$",
            R.drawable.ic_checkout_badge_master
        ))
        creditCardList.add(CheckoutCreditCardItem(
            Brand.ELO,
            "^(?:40117[8-9]|431274|438935|451416|457393|45763[1-2]|504175" +
                    "|627780|636297|636368|65500[0-1]|65165[2-4]|65048[5-8]|506699" +
                    "|5067[0-6]\\d|50677[0-8]|509\\d{3})\\d{10}$",
            R.drawable.ic_checkout_badge_elo
        ))
        creditCardList.add(CheckoutCreditCardItem(
            Brand.HIPERCARD,
            "^(606282\\d{10}(\\d{3})?)|(3841\\d{15})$",
            R.drawable.ic_checkout_badge_hipercard
        ))
        creditCardList.add(CheckoutCreditCardItem(
            Brand.AMERICAN_EXPRESS,
            "^3[47][0-9]{5,}$",
            R.drawable.ic_checkout_badge_amex
        ))
        creditCardList.add(CheckoutCreditCardItem(
            Brand.DINERS,
            "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$",
            R.drawable.ic_checkout_badge_diners
        ))
    }

    /**
     * The result follows the table's order, not that of acceptedBrands(): accepting [ELO, VISA]
     * yields VISA then ELO, and duplicates in acceptedBrands() don't duplicate items.
     */
    fun getItems(): List<CheckoutCreditCardItem> {
        val accepted = ArrayList<CheckoutCreditCardItem>()
        creditCardList.forEach { item ->
            if (acceptedBrands().contains(item.brand)) {
                accepted.add(item)
            }
        }
        return accepted
    }

    /**
     * An empty list makes getItems return an empty list.
     */
    abstract fun acceptedBrands(): List<Brand>
}
