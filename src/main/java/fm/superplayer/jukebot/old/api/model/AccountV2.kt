/*
 * Mirrors Account field for field, except that the single subscription and the subscription list
 * use SubscriptionV2. The two classes are unrelated types, so neither can be passed where the
 * other is expected. All references default to null and both flags default to false. An explicit
 * parameterless constructor sits beside the defaulted one, so reflection and plain Kotlin calls
 * can both create an empty instance.
 */
package fm.superplayer.jukebot.old.api.model

import fm.superplayer.jukebot.current.model.PlanPayment

open class AccountV2 {
    val id: String?
    val providerName: String?
    val providerKey: String?
    val email: String?
    val token: String?
    val type: String?
    val isAnonymous: Boolean
    val user: User?
    val subscription: SubscriptionV2?
    val invitation: Invitation?
    val subscriptions: List<SubscriptionV2>?
    val devices: List<Device>?
    val isLoggedIn: Boolean
    val availablePlanType: PlanPayment?

    constructor(
        id: String? = null, providerName: String? = null, providerKey: String? = null, email: String? = null,
        token: String? = null, type: String? = null, isAnonymous: Boolean = false, user: User? = null,
        subscription: SubscriptionV2? = null, invitation: Invitation? = null,
        subscriptions: List<SubscriptionV2>? = null, devices: List<Device>? = null,
        isLoggedIn: Boolean = false, availablePlanType: PlanPayment? = null
    ) {
        this.id = id
        this.type = type
        this.providerKey = providerKey
        this.isLoggedIn = isLoggedIn
        this.providerName = providerName
        this.email = email
        this.token = token
        this.isAnonymous = isAnonymous
        this.user = user
        this.subscription = subscription
        this.invitation = invitation
        this.subscriptions = subscriptions
        this.devices = devices
        this.availablePlanType = availablePlanType
    }

    /**
     * AccountV2() in Kotlin resolves to this constructor rather than the defaulted one, since the
     * resolver prefers the candidate that uses no defaults. Because the values are identical, the
     * choice does not change the result.
     */
    constructor() {
        id = null
        providerName = null
        providerKey = null
        email = null
        token = null
        type = null
        isAnonymous = false
        user = null
        subscription = null
        invitation = null
        subscriptions = null
        devices = null
        isLoggedIn = false
        availablePlanType = null
    }
}
