/*
 * Groups played mixes and played tracks as optional lists, with constants that name both fields.
 */
package fm.superplayer.jukebot.current.model

class PlayedContent(var mix: ArrayList<PlayableMix>? = null,
                    var tracks: ArrayList<Track>? = null) {

    companion object {
        const val MIX = "mix"
        const val TRACKS = "tracks"
    }
}
