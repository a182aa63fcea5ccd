/*
 * Names the query userPlaylist and selects its playlists node, passing the tree's own variables
 * down as that node's arguments.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object UserPlaylistQuery : (GraphTree) -> Unit {
    override fun invoke(it: GraphTree) {
        it.name = "userPlaylist"
        it.function(PlaylistTracksSelection(it.variables()))
    }
}
