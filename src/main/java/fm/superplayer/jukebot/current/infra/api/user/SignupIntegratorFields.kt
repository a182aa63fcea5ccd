/*
 * Selects only the type field of a subscription's integrator.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object SignupIntegratorFields : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("type")
    }
}
