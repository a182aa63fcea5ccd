/*
 * Fills the playlist node of the addPlaylist request. It names the node, passes the variables from
 * AddUserPlaylistQueryBuilder as its arguments, and selects key, name and the nested tracks.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class AddUserPlaylistFunction(private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "playlist"
        graph.arguments(variables)
        graph.fields("key","name")
        graph.field("tracks", AddUserPlaylistTracksSelection)
    }

}
