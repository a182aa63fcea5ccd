/*
 * Selects sourceId, status and startAt of a subscription, plus its plan and integrator through
 * SignupPlanFields and SignupIntegratorFields.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object SignupSubscriptionFields : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("sourceId", "status", "startAt")

        graph.field("plan", SignupPlanFields)
        graph.field("integrator", SignupIntegratorFields)
    }
}
