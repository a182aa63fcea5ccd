/*
 * Request body for playback: a list of mix requests and an optional spot interval, null by
 * default.
 */
package fm.superplayer.jukebot.old.api.model

data class PlayBody(val mix: List<MixRequest>, val spotInterval: Int? = null) {
    constructor(mix: List<MixRequest>) : this(mix, null)

    /**
     * Wraps a single, possibly null, playlist as a one-element mix list with no spot interval.
     */
    constructor(playlist: GenericPlaylist?) : this(listOf(MixRequest(playlist)))
}
