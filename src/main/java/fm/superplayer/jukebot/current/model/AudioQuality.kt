/*
 * Lists three audio quality levels; both companion functions return LQ as the default.
 */
package fm.superplayer.jukebot.current.model

enum class AudioQuality {
    EQ, LQ, HQ;

    companion object {
        fun default() = LQ
        fun default_() = default()
    }
}
