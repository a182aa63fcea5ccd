/*
 * Names the removePlaylist call and attaches the supplied variables as its arguments. Unlike most
 * functions here, it selects no fields.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class RemovePlaylistFunction(private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "removePlaylist"
        graph.arguments(variables)
    }

}
