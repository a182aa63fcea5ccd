/*
 * Builds the playlists call of the userPlaylist operation. It passes the withKey variable as its
 * argument and selects key, name and the nested tracks.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class UserPlaylistWithKeyBody(private val variables: List<Variable>) : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "playlists"

        graph.arguments(variables)

        graph.fields("key", "name")

        graph.field("tracks", UserPlaylistTrackFields)
    }
}
