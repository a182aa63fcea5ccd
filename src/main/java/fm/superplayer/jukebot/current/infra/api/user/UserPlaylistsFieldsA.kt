/*
 * Selects the key and name fields of a playlist object.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object UserPlaylistsFieldsA : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key", "name")
    }
}
