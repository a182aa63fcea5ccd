/*
 * Builds the login call from the declared variables and leaves field selection to
 * UserApiImpl.authFields, the same selection CreateAccountFunction uses.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class LoginFunction(private val query: LoginQueryBuilder, private val variables: List<Variable>): (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "login"
        graph.arguments(variables)
        query.userApi.authFields(graph)
    }

}
