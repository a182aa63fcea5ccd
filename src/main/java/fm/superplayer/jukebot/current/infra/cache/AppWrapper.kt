/*
 * Gathers device and app facts and keeps session values for the rest of the app. Hardware and
 * package facts come from Build, Settings, TelephonyManager and PackageManager, and most of them
 * are computed lazily once per instance. token, accessToken and firstOpen read and write the
 * preferences store on every access. The accessToken setter reads token and androidId, so token
 * must be stored first for the encoded value to include it.
 */
package fm.superplayer.jukebot.current.infra.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.model.ImageScale
import fm.superplayer.jukebot.current.utils.extensions.apply
import fm.superplayer.jukebot.current.utils.extensions.getDeviceDensity
import fm.superplayer.jukebot.current.utils.extensions.getSharedPreferences
import fm.superplayer.jukebot.current.utils.extensions.toBase64
import org.jetbrains.anko.telephonyManager
import java.util.Date

@SuppressLint("MissingPermission", "HardwareIds")
@Suppress("DEPRECATION")
class AppWrapper(val context: Context) : AppInfoCache {
    private val sharedPreferences = context.getSharedPreferences(this@AppWrapper)

    override val appVersion: String by lazy {
        getPackageInfo().versionName
    }

    override val androidId: String by lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    override val lastUpdateTime: Date by lazy { Date(getPackageInfo().lastUpdateTime) }

    override val manufacturer: String = Build.MANUFACTURER

    override val model: String = Build.MODEL

    override val completeModelName: String by lazy {
        defineCompleteModelName()
    }

    override val androidVersion: String by lazy {
        "Android " + Build.VERSION.RELEASE
    }

    override val androidSDKVersion: String by lazy {
        Build.VERSION.SDK_INT.toString()
    }

    private val telephonyManager: TelephonyManager by lazy {
        context.telephonyManager
    }

    override val imei: String by lazy {
        // Falls back to an empty string when the device returns no ID.
        telephonyManager.deviceId ?: ""
    }

    override val networkOperator: String by lazy {
        telephonyManager.networkOperatorName
    }

    override val deviceImageScale: ImageScale by lazy {
        // DENSITY_DEFAULT is the 160 dpi baseline: a 320 dpi screen gets LARGE, while a 160 dpi
        // screen gets MEDIUM.
        if (context.getDeviceDensity() > DisplayMetrics.DENSITY_DEFAULT)
            ImageScale.LARGE
        else
            ImageScale.MEDIUM
    }

    override var token: String?
        get() = sharedPreferences.getString(TOKEN_KEY, null)
        set(value) {
            sharedPreferences.apply {
                putString(TOKEN_KEY, value)
            }
        }

    /**
     * When nothing is stored, the getter returns the Base64 of the constant and the current token
     * joined by a colon, so the result changes whenever token changes.
     */
    override var accessToken: String?
        get() = sharedPreferences.getString(ACCESS_TOKEN_KEY, null) ?: (SOCKET_TOKEN+ ":" + token).toBase64()
        set(value) {

            sharedPreferences.apply {
                // The setter does not store the given value itself. It stores the Base64 of
                // constant:token.value.androidId, and for null it stores the same form the getter
                // falls back to.
                putString(ACCESS_TOKEN_KEY, if (value != null)
                    (SOCKET_TOKEN + ":" + token + "." + value + "." + androidId).toBase64()
                else (SOCKET_TOKEN + ":" + token).toBase64()
                )
            }
        }

    override var firstOpen: Boolean
        get() = sharedPreferences.getBoolean(FIRST_OPEN_KEY, true)
        set(value) {
            sharedPreferences.apply {
                putBoolean(FIRST_OPEN_KEY, value)
            }
        }

    private fun getPackageInfo(): PackageInfo {
        val packageManager = context.packageManager
        return packageManager.getPackageInfo(context.packageName, 0)
    }

    private fun defineCompleteModelName(): String {
        return when {
            // For example, manufacturer samsung with model SM-G930F gives Samsung SM-G930F. A
            // model that already starts with the manufacturer name is only capitalized, and any
            // casing of htc is written as HTC.
            model.startsWith(manufacturer) ->
                model.capitalize()
            manufacturer.equals("HTC", ignoreCase = true) ->
                "HTC $model"
            else ->
                "${manufacturer.capitalize()} $model"
        }
    }

    companion object {
        private const val FIRST_OPEN_KEY = "FIRST_OPEN_KEY"
        private const val TOKEN_KEY = "TOKEN_KEY"
        private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
        private const val SOCKET_TOKEN = "SOCKET_TOKEN_PLACEHOLDER"
    }
}
