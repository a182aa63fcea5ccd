/*
 * Persists playback, download and marketing settings as a Kotpref model that implements
 * PreferencesCache. Each property reads and writes its own preference key directly, and falls back
 * to the declared default when nothing has been stored yet.
 */
package fm.superplayer.jukebot.current.infra.cache

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.enumpref.enumValuePref
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.model.AudioQuality

object KotPreferencesCache : KotprefModel(), PreferencesCache {

    /**
     * Renaming any key string orphans values already saved under the old key, so users would
     * silently get the default again.
     */
    override var offlineModeEnabled by booleanPref(default = false, key = "OFFLINE_MODE_KEY")

    override var streamingQuality by enumValuePref(
        default = AudioQuality.default(),
        key = "AUDIO_QUALITY_KEY",
    )

    override var requiredStreamingHint by booleanPref(default = true, key = "REQUIRED_STREAMING_HINT_KEY")

    override var downloadQuality by enumValuePref(
        default = AudioQuality.default(),
        key = "DOWNLOAD_QUALITY_KEY",
    )
    override var wifiDownloadOnly by booleanPref(default = true, key = "WIFI_DOWNLOAD_ONLY_KEY")

    override var emailMarketing by booleanPref(default = false, key = "EMAIL_MARKETING_KEY")
}
