package com.drabeza.hermes.sdk

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import com.drabeza.hermes.sdk.HermesRun.Companion.ANDROID_ID
import com.drabeza.hermes.sdk.HermesRun.Companion.PHONE
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.activities.HermesWebView
import com.drabeza.hermes.sdk.bean.MID
import com.drabeza.hermes.sdk.enums.CurrencyEnum
import com.drabeza.hermes.sdk.impl.util.KiwiSDKContainer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

/** J20 key and promo code, J21 lookups, J22 device identity, J23 web view, J24 migration to Kiwi. */
class HermesServicesTest : HermesJobs() {

    /**
     * The web view returns its result to an activity implementing HermesWebView's result
     * interface, so the host must implement it.
     */
    class Host : Activity(), HermesWebView.IHermesWebViewActivityForResult

    @Test
    fun keysAndPromoCodesAreValidated() {
        val valid = Outcome()
        val invalid = Outcome()
        join { sdk.validateKey("sbs_premium_monthly", "KEY-7Q4M-2B9X", valid) }
        join { sdk.validateKey("sbs_premium_monthly", "KEY-0000-0000", invalid) }
        // The rejected key ends in the listener's error path, not try.
        assertEquals("success" to "error", valid.said to invalid.said)
        // The promo code answer is raw JSON text, checked only for its promotion days.
        assertTrue(sdk.validatePromocode(PHONE, "HERMES30").contains("\"promotion_days\":30"))
    }

    @Test
    fun theGeolocationAndTheCarrierAreLookedUp() {
        val geo = sdk.getGeolocationByIP("200.147.67.142")
        assertEquals("BR" to "São Paulo", geo.countryCode to geo.cityName)
        assertEquals(1L, sdk.findCarrier(PHONE).carrierId)
    }

    @Test
    fun theDeviceIdentityHashesTheAndroidIdAndReachesTheServer() {
        val mid = sdk.getMID(app)
        // odin1 is the SHA-1 of the ANDROID_ID's bytes as uppercase hex, two digits per byte, so a
        // byte 0x0a becomes "0A".
        val sha1 = MessageDigest.getInstance("SHA-1").digest(ANDROID_ID.toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(sha1 to PHONE, mid.odin1 to mid.msisdn)
        // The JSON form and the stored user carry the same odin1 as getMID.
        assertEquals(sha1, Gson().fromJson(sdk.getMIDJson(app), MID::class.java).odin1)
        assertEquals(sha1, sdk.getUser(app)!!.odin1)
    }

    @Test
    fun theWebViewOpensThePathAndReturnsWhereItEnded() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        sdk.webView(host, "https://lp.example/offer")
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(8787, started.requestCode)
        // The page is built from the very intent the host started, as the system would deliver it.
        val page = Robolectric.buildActivity(HermesWebView::class.java, started.intent).setup().get()
        val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://lp.example/offer", shadowOf(web).lastLoadedUrl)
        // Going back finishes the page with RESULT_OK, and the URL it ended on goes in the url
        // extra.
        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("https://lp.example/offer", shadowOf(page).resultIntent.getStringExtra("url"))
    }

    @Test
    fun aLegacyCarrierSubscriptionMovesToKiwiAtTheNextInit() {
        // The legacy subscription is created through the older overload; Kiwi's local list stays
        // empty until the next init migrates it.
        assertTrue(sdk.createANewCarrierSubscription(PHONE, 1L, CurrencyEnum.USD, 2.5f).isSuccess)
        val kiwi = KiwiSDKContainer.getKiwiSDK(app).subscription()
        assertTrue(kiwi.localSubscriptions.isEmpty())
        run.init()
        // The Kiwi copy keeps the external transaction id of the SDK's own record, and both
        // migration flags end up set in the prefs.
        assertEquals(sdk.getSubscription(app, "carrier-1")!!.externalTransactionId, kiwi.localSubscriptions.single().externalTransactionId)
        assertTrue(run.prefs.getBoolean("subscriptions_migrated_to_kiwi", false) && run.prefs.getBoolean("user_details_migrated_to_kiwi", false))
    }
}
