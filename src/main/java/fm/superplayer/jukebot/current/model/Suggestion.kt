/*
 * Holds one suggested group of playlists with an optional header and a kind, which defaults to
 * recommendation.
 */
package fm.superplayer.jukebot.current.model

class Suggestion(
    var header: String? = null,
    override var playlists: ArrayList<Playlist>? = null,
    var type: SuggestionType = SuggestionType.RECOMMENDATION
) : PlaylistsGroup
