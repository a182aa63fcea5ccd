/*
 * Holds account preferences and converts their audio quality strings to and from the AudioQuality
 * enum.
 */
package fm.superplayer.jukebot.current.model

class ApiPreferences(
    val emailMarketing: Boolean = false,

    val audioQuality: String? = null,

    val downloadAudioQuality: String? = null
) {

    companion object {
        private const val AUDIO_QUALITY_ECO = "eco"
        private const val AUDIO_QUALITY_NORMAL = "normal"
        private const val AUDIO_QUALITY_HIGH = "high"

        /**
         * Maps eco to EQ and high to HQ; normal, null and any unknown string fall to
         * AudioQuality.default(), which is LQ.
         */
        fun mapToAudioQuality(audioQuality: String?) =
            when (audioQuality) {
                AUDIO_QUALITY_ECO -> AudioQuality.EQ
                AUDIO_QUALITY_HIGH -> AudioQuality.HQ
                else -> AudioQuality.default()
            }

        /**
         * Reverses the mapping above: LQ gives normal, which maps back to LQ, so each of the three
         * values survives a round trip, while a null input gives null.
         */
        fun mapFromAudioQuality(audioQuality: AudioQuality?) =
            when (audioQuality) {
                AudioQuality.EQ -> AUDIO_QUALITY_ECO
                AudioQuality.LQ -> AUDIO_QUALITY_NORMAL
                AudioQuality.HQ -> AUDIO_QUALITY_HIGH
                else -> null
            }
    }
}
