/*
 * Describes a device for registration. Only deviceUid is required, and every other field defaults
 * to null. ifa and country are var, so they can be filled in after construction.
 */
package fm.superplayer.jukebot.current.model

class DeviceInputData(
        val deviceUid: String,
        val pushToken: String? = null,
        val appVersion: String? = null,
        val deviceManufacturer: String? = null,
        val deviceName: String? = null,
        val deviceModel: String? = null,
        val deviceTimezone: String? = null,
        val systemName: String? = null,
        val systemVersion: String? = null,
        var ifa: String? = null,
        val imei: String? = null,
        val msisdn: String? = null,
        val carrier: String? = null,
        var country: String? = null,
        val language: String? = null
)
