/*
 * User preferences for marketing email and streaming and download audio quality.
 */
package fm.superplayer.jukebot.old.api.model

class Preferences(
    val emailMarketing: Boolean = false,
    val audioQuality: String? = null,
    val downloadAudioQuality: String? = null
)
