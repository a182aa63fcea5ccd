/*
 * Builds the same checkAvailability call and allowed flag as AvailabilityFunction, using the
 * variables from CpfAvailabilityQueryBuilder.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class CpfAvailabilityFunction(private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "checkAvailability"
        graph.arguments(variables)
        graph.field("allowed")
        // Adds the CpfAvailabilityFragment fields under the fragment name AvailabilityByCpf.
        graph.fieldFragment("AvailabilityByCpf", CpfAvailabilityFragment)
    }

}
