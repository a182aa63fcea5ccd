/*
 * Selects the key and name fields for the artists nested under each track of an added playlist.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object AddUserPlaylistArtistsSelection: (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key","name")
    }

}
