/*
 * A TopGroup of SearchTopPlaylist items tagged with an optional PlaylistGroupType. The constants
 * name its type, items and relevance fields.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.presentation.search.top.PlaylistGroupType

class PlaylistTopGroup(var type: PlaylistGroupType? = null) : TopGroup<SearchTopPlaylist>() {

    companion object {
        const val TYPE = "type"
        const val ITEMS = "items"
        const val RELEVANCE = "relevance"
    }

}
