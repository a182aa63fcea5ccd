/*
 * Builds the preferences call of UpdatePreferencesQuery. It passes the declared variables as
 * arguments and reads back audioQuality, downloadAudioQuality and emailMarketing.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class UpdatePreferencesBody(private val variables: List<Variable>) : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "preferences"

        graph.arguments(variables)

        graph.fields("audioQuality", "downloadAudioQuality", "emailMarketing")
    }
}
