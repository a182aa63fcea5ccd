/*
 * Collects checkout fields that the caller sets one by one and turns them into a Checkout holding
 * nested billing, card and expiration objects. getCheckout builds from the top down: build calls
 * buildBilling, which calls buildCard, which calls buildExpiration. Each step throws
 * IllegalStateException when a field it needs is still null. The lower builders are public and
 * accept an already built child, so a caller can assemble just part of the tree.
 */
package fm.superplayer.jukebot.old.subscription.utils

import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.old.api.model.BillingInfo
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.CreditCard
import fm.superplayer.jukebot.old.api.model.CreditCardExpiration

class CheckoutBuilder {

    var creditCardCarrier: String? = null
    var creditCardNumber: String? = null
    var creditCardCvc: String? = null
    var expirationMonth: Int? = null
    var expirationYear: Int? = null
    var userCpf: String? = null
    var userEmail: String? = null
    var couponStatus: CouponStatus? = null
    var plan: SubscriptionPlan? = null

    fun getCheckout(): Checkout {
        return build()
    }

    private fun build(): Checkout {
        // CPF and plan are required. The coupon may be null, and in that case coupon and
        // partnerUserId stay null.
        if (userCpf == null || plan == null) {
            throw IllegalStateException("userCpf and planId should be assigned")
        }
        return Checkout(plan!!, couponStatus).apply {
            // Called without a card, so a full checkout also needs the card, expiration and email
            // fields.
            billing = buildBilling()
            cpf = userCpf
            coupon = couponStatus?.coupon
            partnerUserId = couponStatus?.additionalInfoValue
        }
    }

    fun buildBilling(card: CreditCard? = null): BillingInfo {
        val billingInfo = BillingInfo()
        // Passing a card skips every card and expiration check, which leaves the email as the only
        // requirement here.
        val builtCard = card ?: buildCard()
        val builtEmail = userEmail
                ?: throw IllegalStateException("userEmail should be assigned")
        billingInfo.cpf = userCpf
        billingInfo.card = builtCard
        billingInfo.email = builtEmail
        return billingInfo
    }

    fun buildCard(expiration: CreditCardExpiration? = null): CreditCard {
        val card = CreditCard()

        val builtExpiration = expiration ?: buildExpiration()
        val carrier = creditCardCarrier
        val cvc = creditCardCvc
        if (carrier == null || cvc == null) {
            throw IllegalStateException("creditCardCarrier and creditCardCarrier and creditCardCvc should be assigned")
        }
        card.expiration = builtExpiration
        card.carrier = carrier
        // The number is not checked and may be null.
        card.number = creditCardNumber
        card.cvc = cvc

        return card
    }

    fun buildExpiration(): CreditCardExpiration {
        val expiration = CreditCardExpiration()

        val month = expirationMonth
        val year = expirationYear
        if (month == null || year == null) {
            throw IllegalStateException("expirationMonth and expirationYear should be assigned")
        }
        expiration.month = month
        expiration.year = year

        return expiration
    }

}
