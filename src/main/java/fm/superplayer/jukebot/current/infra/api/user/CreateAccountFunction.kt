/*
 * Builds the createAccount call: it names the call and passes the builder's data variable as its
 * arguments. The selected fields come from UserApiImpl.authFields, reached through the builder.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class CreateAccountFunction(private val query: CreateAccountQueryBuilder, private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "createAccount"
        graph.arguments(variables)
        query.userApi.authFields(graph)
    }

}
