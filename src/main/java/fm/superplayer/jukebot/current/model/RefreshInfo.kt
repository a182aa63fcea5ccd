/*
 * Mutable holder of device, app and account details; every field is nullable and starts as null.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class RefreshInfo(
        @SerializedName("providerName")
        var authenticationType: AuthenticationType? = null,
        var providerKey: String? = null,
        var email: String? = null,
        var deviceUid: String? = null,
        var appVersion: String? = null,
        var appVersionInstalled: Date? = null,
        var pushToken: String? = null,
        var deviceManufacturer: String? = null,
        var deviceName: String? = null,
        var deviceModel: String? = null,
        var deviceTimezone: String? = null,
        var systemName: String? = null,
        var systemVersion: String? = null,
        @SerializedName("ifa")
        var googleId: String? = null,
        var imei: String? = null,
        var msisdn: String? = null,
        var carrier: String? = null,
        var country: String? = null,
        var language: String? = null
)
