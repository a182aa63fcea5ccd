/*
 * User preferences: an email-marketing flag plus streaming and download audio quality. Each
 * quality is stored as its enum name in a private string and converted back with valueOf on read,
 * which throws IllegalArgumentException if no constant matches.
 */
package fm.superplayer.jukebot.old.core.model

import fm.superplayer.jukebot.current.model.AudioQuality

class Preferences(var emailMarketing: Boolean = false, streamingQuality: AudioQuality? = null,
                  downloadQuality: AudioQuality? = null) {

    private var _streamingQuality: String? = streamingQuality?.name
    var streamingQuality: AudioQuality?
        get() = _streamingQuality?.let { AudioQuality.valueOf(it) }
        set(value) { _streamingQuality = value?.name }
    private var _downloadQuality: String? = downloadQuality?.name
    var downloadQuality: AudioQuality?
        get() = _downloadQuality?.let { AudioQuality.valueOf(it) }
        set(value) { _downloadQuality = value?.name }

}
