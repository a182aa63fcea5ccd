/*
 * Mutable user settings covering download and streaming quality, Wi-Fi-only downloads, marketing
 * consent, a streaming hint and offline mode.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.AudioQuality

interface PreferencesCache {

    var wifiDownloadOnly: Boolean

    var downloadQuality: AudioQuality

    var streamingQuality: AudioQuality

    var emailMarketing: Boolean

    var requiredStreamingHint: Boolean
    var offlineModeEnabled: Boolean
}
