package com.drabeza.hermes.sdk

import android.app.Application
import android.provider.Settings
import android.telephony.TelephonyManager
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.bean.response.InstallPostResponse
import com.drabeza.hermes.sdk.listener.InstallEventListener
import fm.superplayer.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Properties

/**
 * The Hermes SDK as an app calls it, under Robolectric against the server stand-in: init, then a few jobs,
 * printing what comes back. Not a test (surefire's name patterns skip it); run it with
 * mvn -B test -Dtest=HermesExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HermesExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start()
        System.setProperty("superplayer.server", server.baseUrl())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")   // Robolectric's device has none
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+5511987654321")
        val phone = "5511987654321"

        val sdk = HermesSDKFactory.getHermesSDK()
        join {   // init runs its flow on a thread of its own: install, buffer, inbox, Kiwi
            sdk.init(app, Properties(), "hermes-example", "sender-1", false, null, null, null, object : InstallEventListener {
                override fun handleSuccess(response: InstallPostResponse) = println("install: user ${response.userId}, scenario ${response.scenario}")
                override fun handleTry(responseCode: Int, status: String) = println("install failed: $responseCode $status")
            }, false)
        }
        val user = sdk.getUser(app)!!
        println("user: app ${user.applicationId}, msisdn ${user.msisdn}, push token ${user.pushToken}")
        println("inbox: " + sdk.getInboxMessages(app, null).map { "${it.status} '${it.alert}'" })
        println("carrier of $phone: " + sdk.findCarrier(phone).carrierId + "; geolocation of 200.147.67.142: " + sdk.getGeolocationByIP("200.147.67.142").cityName)
        println("promo code HERMES30: " + sdk.validatePromocode(phone, "HERMES30"))

        println("send pincode: " + sdk.sendNewPincode(phone, 1L, "sbs_premium_monthly", false))
        val pin = server.lastPincode(phone)   // the SMS the user reads
        val bought = sdk.subscribeByPincode(app, pin, phone, 1L, "sbs_premium_monthly", null)
        println("subscribe with pincode $pin: ${bought.result} ${bought.reason}")
        val status = sdk.getSubscription(app, "sbs_premium_monthly")!!
        println("subscription: ${status.subscriptionStatus} until ${status.expirationDate}")
        println("scenario after conversion: " + sdk.updateScenario(app, 2).statusCode + " " + sdk.getScenarioV2(app))

        sdk.billingInit(app)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("Google Play subscription expired (store answers unpaid): " + sdk.isGooglePlaySubscriptionExpiredStore(app))
        server.stop()
    }
}
