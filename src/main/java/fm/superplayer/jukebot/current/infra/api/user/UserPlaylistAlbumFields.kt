/*
 * Selects the key and name of the album a playlist track belongs to.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object UserPlaylistAlbumFields : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key", "name")
    }
}
