package fm.superplayer.jukebot.current.model

import java.util.ArrayList

/**
 * GroupPlayable model.
 * <p>
 * Base model for all items that support a Tracks list
 */
interface GroupPlayable : Playable {

    var tracks: ArrayList<Track>?

    companion object {
        // Equals the name of the tracks property.
        const val TRACKS = "tracks"
    }
}
