package fm.superplayer.jukebot.old.api.model

/**
 * Answer to a play request: the playlists that made up the mix and the tracks to queue.
 */
class MixResponse(val mix: List<PlaylistResponse>? = null, val tracks: List<Track>? = null) {

    /**
     * One playlist of the mix, matched back to the app's playlists by name.
     */
    class PlaylistResponse(val key: String? = null, val type: String? = null, val name: String? = null)
}
