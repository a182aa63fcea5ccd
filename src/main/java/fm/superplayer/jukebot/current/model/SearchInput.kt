/*
 * Mutable query parameters with paging defaults first = 10 and after = 0, and per-kind caps taken
 * from the companion constants.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.presentation.search.top.PlaylistGroupType

class SearchInput(
        var query: String? = null,
        var type: PlaylistGroupType? = null,
        var maxResultsByKind: Int = MAX_RESULTS_BY_KIND,
        var maxPlaylistsByKind: Int = MAX_PLAYLISTS_BY_KIND,
        var imageScale: ImageScale = ImageScale.THUMB,
        var first: Int = 10,
        var after: Int = 0
) {
    /**
     * Compile-time defaults for the two per-kind caps, 3 and 5.
     */
    companion object {
        const val MAX_RESULTS_BY_KIND = 3
        const val MAX_PLAYLISTS_BY_KIND = 5
    }
}
