/*
 * Holds the stored tokens and a first-open flag next to read-only app and device facts; only
 * token, accessToken and firstOpen can be written through this interface.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.ImageScale

import java.util.Date

interface AppInfoCache {

    var token: String?

    var accessToken: String?

    var firstOpen: Boolean

    val lastUpdateTime: Date?

    val appVersion: String?

    val manufacturer: String?

    val imei: String

    val model: String?

    val androidVersion: String?

    val androidSDKVersion: String?

    val completeModelName: String

    val networkOperator: String?

    val deviceImageScale: ImageScale

    val androidId: String?
}
