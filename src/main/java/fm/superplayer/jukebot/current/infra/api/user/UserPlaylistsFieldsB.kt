/*
 * Selects the key and name of a playlist, the same pair as UserPlaylistsFieldsA.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object UserPlaylistsFieldsB : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key", "name")
    }
}
