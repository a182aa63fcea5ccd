/*
 * Names the removeTrackFromPlaylist call and attaches the variables given at construction as its
 * arguments. It makes no field selection.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class RemoveTrackFromPlaylistFunction(private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "removeTrackFromPlaylist"
        graph.arguments(variables)
    }

}
