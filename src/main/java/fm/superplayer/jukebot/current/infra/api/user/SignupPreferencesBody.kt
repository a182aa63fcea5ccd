/*
 * Builds the preferences call of the signup operation. It reuses the variables that SignupQuery
 * declares and selects audioQuality, downloadAudioQuality and emailMarketing.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class SignupPreferencesBody(private val variables: List<Variable>) : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "preferences"

        graph.arguments(variables)

        graph.fields("audioQuality", "downloadAudioQuality", "emailMarketing")
    }
}
