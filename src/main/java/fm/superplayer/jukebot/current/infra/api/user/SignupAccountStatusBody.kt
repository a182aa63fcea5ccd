/*
 * Builds the accountStatus call of the signup operation, taking the shared variables as its
 * arguments. It selects sourceId, status and type, plus nested subscription and profile
 * selections.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class SignupAccountStatusBody(private val variables: List<Variable>) : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "accountStatus"

        graph.arguments(variables)

        graph.fields("sourceId", "status", "type")

        graph.field("subscription", SignupSubscriptionFields)
        graph.field("profile", SignupProfileFields)
    }
}
