/*
 * Selects key, level, description, price and autoRenewable for a subscription's plan.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object SignupPlanFields : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key", "level", "description", "price", "autoRenewable")
    }
}
