/*
 * Builds the removeTrackFromPlaylist operation. It declares one PlaylistTrackInput variable named
 * data and hands it to RemoveTrackFromPlaylistQueryBody, which passes that variable on as the
 * call's arguments.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.model.PlaylistTrackInput

internal object RemoveTrackFromPlaylistQuery : (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "removeTrackFromPlaylist"

        val data = tree.variables(PlaylistTrackInput::class.java to "data")

        tree.function(RemoveTrackFromPlaylistQueryBody(data))
    }
}
