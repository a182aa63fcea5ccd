package com.drabeza.hermes.sdk

import android.app.Activity
import com.drabeza.hermes.sdk.HermesRun.Companion.PHONE
import com.drabeza.hermes.sdk.HermesRun.Companion.await
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.bean.request.CreateCarrierSubscriptionRequest
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionCompleteFlowResponse
import com.drabeza.hermes.sdk.enums.CarrierBillingCompleteFlowResultEnum.FAILURE
import com.drabeza.hermes.sdk.enums.CarrierBillingCompleteFlowResultEnum.SUCCESS
import com.drabeza.hermes.sdk.enums.CurrencyEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.util.Observer

/** J14 subscription status and expiry, J15 pincode, J16 complete flow, J17 one-click, direct and legacy, J18 sync and cancel. */
class HermesCarrierTest : HermesJobs() {

    private val sku = "sbs_premium_monthly"

    /**
     * Fails the test at once if the server refuses to send; restore is passed through, as the
     * restore call in the first test needs.
     */
    private fun sendPin(restore: Boolean = false): String {
        assertTrue(sdk.sendNewPincode(PHONE, 1L, sku, restore).success)
        return run.server.lastPincode(PHONE)!!
    }

    /**
     * Carrier id 1 here and below is the one findCarrier returns for PHONE in HermesServicesTest.
     */
    private fun subscribe(trialDays: Int? = null) = sdk.subscribeByPincode(app, sendPin(), PHONE, 1L, sku, trialDays)

    @Test
    fun aPincodeSentAndVerifiedBuysTheSubscriptionAndRestoresIt() {
        val pin = sendPin()
        assertTrue(sdk.verifyPincode(pin, sku).success)
        val bought = sdk.subscribeByPincode(app, pin, PHONE, 1L, sku, null)
        assertEquals(SUCCESS, bought.result)
        assertEquals(sku, bought.subscription.externalProductId)
        val restored = sdk.restoreCarrierSubscription(app, sendPin(restore = true), PHONE, 1L, sku)
        assertTrue(restored.result == SUCCESS && restored.isAlreadySubscribed)
    }

    @Test
    fun aWrongPincodeIsRefused() {
        // The wrong pincode is derived from the real one: add 1, wrap at 10000, pad to four
        // digits. So 9999 gives 0000 and 0042 gives 0043, and it never equals the pin that was
        // sent.
        val wrong = ((sendPin().toInt() + 1) % 10000).toString().padStart(4, '0')
        assertFalse(sdk.verifyPincode(wrong).success)
        val refused = sdk.subscribeByPincode(app, wrong, PHONE, 1L, sku, null)
        assertEquals(FAILURE to "INVALID_PINCODE", refused.result to refused.reason)
        // A refused purchase leaves no subscription stored for the sku.
        assertNull(sdk.getSubscription(app, sku))
    }

    @Test
    fun theSubscriptionStatusAndItsExpiryAreChecked() {
        subscribe(trialDays = 7)
        val status = sdk.getSubscription(app, sku)!!
        assertTrue(status.isActive)
        // One minute is added before dividing by a day's milliseconds, to absorb the time between
        // the server's answer and this line. For example, 7 days minus 5 s plus 60 s is 7 days and
        // 55 s, which divides down to 7, not 6.
        assertEquals(7L, (status.expirationDate.time - System.currentTimeMillis() + 60_000) / 86_400_000)
        assertEquals(1, sdk.getSubscriptionSequentialIndex(app, PHONE, 1L, 0L, sku).sequentialIndex)
        // Before a timeout date is set locally, the local check reports expired; storing the
        // server's expiry date as the timeout turns it unexpired.
        assertTrue(sdk.isCarrierBillingSubscriptionExpiredLocal(app))
        sdk.setCarrierBillingSubscriptionTimeoutDate(app, status.expirationDate)
        assertFalse(sdk.isCarrierBillingSubscriptionExpiredLocal(app))
    }

    @Test
    fun theCompleteFlowSubscribesWithThePincodeItsSmsBrings() {
        var answer: CarrierSubscriptionCompleteFlowResponse? = null
        // The complete flow runs asynchronously and answers through a java.util.Observer, passing
        // the response as the update argument.
        sdk.carrierSubscriptionCompleteFlow(app, Observer { _, r -> answer = r as CarrierSubscriptionCompleteFlowResponse }, PHONE, 1L, sku, null)
        // The flow first has the server send a pincode; the test waits until the server holds one
        // for the phone.
        await { run.server.lastPincode(PHONE) != null }
        run.prefs.edit().putString("carrierBillingPinCode", run.server.lastPincode(PHONE)).commit()   // as the app's SMS receiver does
        // The answer is awaited only after the prefs write, which supplies the pincode the flow
        // subscribes with.
        await { answer != null }
        assertEquals(SUCCESS, answer!!.result)
        assertTrue(sdk.getSubscription(app, sku)!!.isActive)
    }

    @Test
    fun oneClickDirectAndLegacySubscriptionsAreCreated() {
        // The one-click request names carrier 9 and the user from the first install; this@ is
        // needed because the request's own sku property shadows the test's field.
        val request = CreateCarrierSubscriptionRequest().apply { phone = PHONE; carrierId = 9L; sku = this@HermesCarrierTest.sku; restore = false; userId = run.userId }
        assertTrue(sdk.subscribeInOneClick(request).isSuccess)
        // The same request, now marked restore, is answered as already subscribed.
        request.restore = true
        assertTrue(sdk.createANewCarrierSubscription(request).isAlreadySubscribed)
        // The older overload takes currency and price instead of a request; after it, the local
        // carrier check with its second argument true reports not expired.
        assertTrue(sdk.createANewCarrierSubscription(PHONE, 1L, CurrencyEnum.USD, 2.5f).isSuccess)
        assertFalse(sdk.isCarrierBillingSubscriptionExpiredLocal(app, true))
        // carrierBilling needs an Activity and takes its amounts as text; join waits for its
        // worker before the subscription is read back under the legacy sku.
        join { sdk.carrierBilling(Robolectric.buildActivity(Activity::class.java).setup().get(), "1", "USD", "legacy_plan", PHONE, "2.50") }
        assertTrue(sdk.getSubscription(app, "legacy_plan")!!.isActive)
    }

    @Test
    fun aSubscriptionIsSyncedAndThenCanceled() {
        subscribe()
        assertTrue(sdk.syncSubscription(app, PHONE, 1L, sku).success)
        assertEquals("ACTIVE", sdk.syncCarrierSubscription(app, PHONE, 1L, sku).subscriptionStatus)
        assertTrue(sdk.cancelCarrierSubscription(app, PHONE, 1L, sku).success)   // checked again after 30 s
        // Once canceled, the subscription is still stored locally but is no longer active.
        assertFalse(sdk.getSubscription(app, sku)!!.isActive)
    }
}
