/*
 * Fills in the removeTrackFromPlaylist call. It passes the variables declared by
 * RemoveTrackFromPlaylistQuery as its arguments and selects no fields of its own.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class RemoveTrackFromPlaylistQueryBody(
    private val data: List<Variable>
) : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "removeTrackFromPlaylist"

        graph.arguments(data)
    }
}
