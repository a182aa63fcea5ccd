/*
 * Builds the preferences call with the builder's variables as its arguments. It selects
 * audioQuality, downloadAudioQuality and emailMarketing.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class PreferencesFunction(private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "preferences"
        graph.arguments(variables)
        graph.fields("audioQuality","downloadAudioQuality","emailMarketing")
    }

}
