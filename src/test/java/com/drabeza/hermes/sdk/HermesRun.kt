package com.drabeza.hermes.sdk

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import com.drabeza.hermes.sdk.bean.response.InstallPostResponse
import com.drabeza.hermes.sdk.impl.util.Config
import com.drabeza.hermes.sdk.listener.EventListener
import com.drabeza.hermes.sdk.listener.InstallEventListener
import fm.superplayer.stub.server.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.atomic.AtomicInteger

/**
 * One app run of the Hermes SDK under Robolectric against a fresh server stand-in: the SDK as an app
 * gets it (HermesSDKFactory), initialised by [start] with its install done.
 */
class HermesRun(val app: Application = RuntimeEnvironment.getApplication()) {

    val server: StubServer = StubServer.start()
    lateinit var sdk: IHermesSDK
    var installed: InstallPostResponse? = null
    var installFailure: String? = null

    val prefs get() = app.getSharedPreferences("mypref", 0)
    val userId: String? get() = prefs.getString("userId", null)

    init {
        System.setProperty("superplayer.server", server.baseUrl())
    }

    /** A new process on this device (its ANDROID_ID and phone number set), then the app's first init. */
    fun start(useCampaign: Boolean = false): HermesRun {
        processStart()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+$PHONE")
        init(useCampaign = useCampaign)
        return this
    }

    /** Initialises the SDK as an app does (by default no wait for a Play campaign) and waits for its whole init flow. */
    fun init(facebookId: String? = null, useCampaign: Boolean = false) {
        sdk = HermesSDKFactory.getHermesSDK()
        join {
            sdk.init(app, Properties(), APP_ID, SENDER_ID, false, null, facebookId, null, object : InstallEventListener {
                override fun handleSuccess(response: InstallPostResponse) { installed = response }
                override fun handleTry(responseCode: Int, status: String) { installFailure = status }
            }, useCampaign)
        }
    }

    /** Runs [block] with the server out of reach (its port closed), as on a device without network. */
    fun <T> offline(block: () -> T): T {
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("superplayer.server", "http://127.0.0.1:$closed")
        try {
            return block()
        } finally {
            System.setProperty("superplayer.server", server.baseUrl())
        }
    }

    /** The events, feedback and tracker posts the server stand-in recorded on [path], each as its fields. */
    fun events(path: String): List<Map<String, String>> = server.hermesEvents().filter { it["path"] == path }

    fun stop() {
        server.stop()
        System.clearProperty("superplayer.server")
    }

    companion object {
        const val APP_ID = "hermes-app-1"
        const val SENDER_ID = "sender-1"
        const val ANDROID_ID = "9774d56d682e549c"
        const val PHONE = "5511987654321"

        /** Runs [block], then waits for the threads it started ("Thread-n": the SDK's one-off workers). */
        fun <T> join(block: () -> T): T {
            val before = Thread.getAllStackTraces().keys
            val result = block()
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                val started = Thread.getAllStackTraces().keys.filter { it !in before && it.isAlive && it.name.matches(Regex("Thread-\\d+")) }
                if (started.isEmpty()) return result
                started.forEach { it.join(100) }
            }
        }

        /** Waits up to 60 s for [condition], idling the main looper. */
        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        /**
         * Clears the SDK's static state as a new process would: Robolectric keeps static fields from
         * test to test, and the SDK's singletons keep the first Context they are given.
         */
        fun processStart() {
            mapOf("HermesSDKFactory" to listOf("hermesSDK"), "impl.UserContext" to listOf("applicationId", "url", "context"),
                "impl.dao.HermesDao" to listOf("instance"), "impl.dao.EventsDao" to listOf("instance"),
                "impl.dao.InboxDao" to listOf("instance"), "impl.controller.SyncBufferController" to listOf("instance"),
                "impl.controller.GooglePlaySubscriptionController" to listOf("instance"),
                "impl.controller.BillingIabHelperController" to listOf("instance"),
                "impl.util.tracker.TrackerAgent" to listOf("prefs", "dbAdapter"), "impl.util.KiwiSDKContainer" to listOf("kiwiSDK"),
                "impl.util.DeviceInformation" to listOf("telephonyManager"), "impl.util.openudid.OpenUDID_manager" to listOf("openUDID"),
            ).forEach { (cls, fields) -> fields.forEach { field(cls, it).set(null, null) } }
            field("impl.util.openudid.OpenUDID_manager", "initialized").set(null, false)
            field("impl.controller.ActivityController", "activityCount").set(null, 0)
            (field("impl.util.tracker.TrackerAgent", "SEQ").get(null) as AtomicInteger).set(0)
            Config.urlHermesProd = "http://ad.hermes.example/api"
        }

        private fun field(cls: String, name: String) =
            Class.forName("com.drabeza.hermes.sdk.$cls").getDeclaredField(name).apply { isAccessible = true }
    }
}

/** Tests of the SDK's jobs: each starts with the app's first init against a fresh server stand-in. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
abstract class HermesJobs {
    lateinit var run: HermesRun
    val sdk get() = run.sdk
    val app get() = run.app

    @Before
    fun startRun() {
        run = HermesRun().start()
    }

    @After
    fun stopRun() = run.stop()
}

/** An EventListener that keeps what it was told. */
class Outcome : EventListener {
    @Volatile var said: String? = null
    override fun handleSuccess() { said = "success" }
    override fun handleTry() { said = "try" }
    override fun handleError() { said = "error" }
}
