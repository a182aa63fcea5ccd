/*
 * Holds an optional list of playlists, set at construction and exposed read-only.
 */
package fm.superplayer.jukebot.model

import fm.superplayer.jukebot.old.core.model.GenericPlaylist

open class CancelFlowSuggestion(private var playlists: List<GenericPlaylist>? = null) {

    fun getPlaylists(): List<GenericPlaylist>? {
        return playlists
    }

}
