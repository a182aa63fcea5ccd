/*
 * Builds the playlists node of a GraphQL query: it names the node, uses the caller's variables as
 * its arguments, and selects key, name and tracks.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class PlaylistTracksSelection(private val variables: List<Variable>) : (Graph) -> Unit {
    override fun invoke(it: Graph) {
        it.name = "playlists"
        it.arguments(variables)
        it.fields("key", "name")
        // PlaylistTrackFields fills in each track's fields.
        it.field("tracks", PlaylistTrackFields)
    }
}
