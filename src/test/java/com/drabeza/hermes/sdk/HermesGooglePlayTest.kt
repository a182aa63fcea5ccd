/*
 * Runs the SDK's Google Play billing under Robolectric, where the store binds but holds no
 * products or purchases, so every purchase path ends with nothing bought. bind starts billing and
 * idles the main looper so the binding's callbacks run before the test goes on. The last test
 * checks expiry both from the locally stored timeout date and through
 * RestoreInAppBillingController.
 */
package com.drabeza.hermes.sdk

import android.app.Activity
import android.os.Looper
import com.drabeza.hermes.billing.IabResult
import com.drabeza.hermes.billing.Inventory
import com.drabeza.hermes.sdk.HermesRun.Companion.await
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.impl.controller.RestoreInAppBillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** J12 Google Play purchase, J13 Google Play subscription, J14 a subscription past its date. The store answers unpaid. */
class HermesGooglePlayTest : HermesJobs() {

    private val sku = "google_premium_monthly"
    /**
     * A getter, so each read builds and sets up a new Activity; the purchase test keeps one in a
     * local to inspect its shadow afterwards.
     */
    private val activity get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun bind() {
        sdk.billingInit(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPlayPurchaseFindsNothingToBuyAndTheServerRegistersNothing() {
        bind()
        assertTrue(sdk.isBillingInitiated)
        assertTrue(sdk.billingQueryItems(app, "subs", arrayListOf(sku)).isEmpty())
        val buyer = activity
        sdk.billingPurchase(buyer, sku, "subs", run.userId)
        // No purchase screen was started: the Activity's shadow recorded no IntentSender request.
        assertNull(shadowOf(buyer).lastIntentSenderRequest)
        assertTrue(sdk.isGooglePlaySubscriptionExpiredStore(app))
        assertEquals(emptyList<String>(), sdk.getAllGooglePlayActiveSubscriptions(app))
        val outcome = Outcome()
        // With nothing bought in the store, the server call ends in the listener's try path and no
        // subscription is stored.
        join { sdk.googlePlayBilling(app, sku, "token-1", "BRL", "8.90", outcome) }
        assertEquals("try", outcome.said)
        assertNull(sdk.getSubscription(app, sku))
    }

    @Test
    fun aPlaySubscriptionFlowSetsUpButBuysNothing() {
        var setup: IabResult? = null
        // Setup takes a license key and reports through a callback, awaited because it completes
        // asynchronously.
        sdk.billingStartSetup(app, "PLAY-LICENSE-KEY") { setup = it }
        await { setup != null }
        assertTrue(setup!!.isSuccess && sdk.isSubscriptionsSupported)
        var inventory: Inventory? = null
        sdk.billingQueryInventoryAsync { _, found -> inventory = found }
        await { inventory != null }
        assertNull(inventory!!.getPurchase(sku))
        var bought: IabResult? = null
        // Unlike setup and the inventory query, the purchase result is read without await, so the
        // callback must have run by the time the launch call returns.
        sdk.billingLaunchPurchaseFlow(activity, sku, 1001, { result, _ -> bought = result }, run.userId, null)
        assertFalse(bought!!.isSuccess)
    }

    @Test
    fun aPlaySubscriptionPastItsDateIsExpired() {
        val day = 86_400_000L
        // A timeout one day ahead reads as unexpired and one day behind as expired; this local
        // check needs no store binding.
        sdk.setGooglePlayBillingSubscriptionTimeoutDate(app, Date(System.currentTimeMillis() + day))
        assertFalse(sdk.isGooglePlaySubscriptionExpiredLocal(app))
        sdk.setGooglePlayBillingSubscriptionTimeoutDate(app, Date(System.currentTimeMillis() - day))
        assertTrue(sdk.isGooglePlaySubscriptionExpiredLocal(app))
        bind()
        var expired: Boolean? = null
        // run() is called directly on the test thread; with the store holding no subscription, the
        // callback reports true, that is expired.
        RestoreInAppBillingController(app) { result, _ -> expired = result }.run()
        assertEquals(true, expired)
    }
}
