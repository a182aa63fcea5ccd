/*
 * Checks the device details the app reports: the app version name, a model name built from Build's
 * manufacturer and model, and whether the active network counts as Wi-Fi. The old DeviceInfo is
 * built by hand with its context injected, while DeviceInfoImpl takes the application directly.
 * Build values and the active network are set through Robolectric shadows before each call.
 */
package fm.superplayer.jukebot.old

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import fm.superplayer.jukebot.current.infra.device.DeviceInfoImpl
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo_MembersInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {

    /**
     * The Robolectric application serves as the injected context and as the source of the
     * ConnectivityManager.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAppVersionSentIsTheManifestsVersionName() {
        val info = DeviceInfo()
        // The generated members injector sets the context field that a Dagger component would
        // otherwise fill.
        DeviceInfo_MembersInjector.injectContext(info, app)
        assertEquals("6.14.5", info.appVersion)
    }

    @Test
    fun theModelNameCarriesItsMakerOnce() {
        ShadowBuild.setManufacturer("samsung")
        // The model already begins with the manufacturer, and the expected name shows it only
        // once, capitalised.
        ShadowBuild.setModel("samsung SM-G960F")
        assertEquals("Samsung SM-G960F", DeviceInfo.getCompleteModelName())
        ShadowBuild.setManufacturer("htc")
        ShadowBuild.setModel("One M8")
        // "htc" becomes all capitals, while "motorola" on the next case is only capitalised, so
        // the casing rule differs by maker.
        assertEquals("HTC One M8", DeviceInfo.getCompleteModelName())
        ShadowBuild.setManufacturer("motorola")
        ShadowBuild.setModel("XT1068")
        assertEquals("Motorola XT1068", DeviceInfo.getCompleteModelName())
    }

    @Test
    fun onlyAWifiNetworkCountsAsWifi() {
        val manager = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val info = DeviceInfoImpl(app)
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(info.isWifiConnected())
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        assertFalse(info.isWifiConnected())
        // With no active network at all, the result must be false rather than an exception.
        manager.setActiveNetworkInfo(null)
        assertFalse(info.isWifiConnected())
    }
}
