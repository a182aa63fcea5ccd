/*
 * Builds the checkAvailability call from the given variables and selects only the allowed flag.
 * CpfAvailabilityFunction builds the same call and adds CPF details.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class AvailabilityFunction(private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "checkAvailability"
        graph.arguments(variables)
        graph.field("allowed")
    }

}
