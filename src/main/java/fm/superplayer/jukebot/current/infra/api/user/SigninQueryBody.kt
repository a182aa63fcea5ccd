/*
 * Describes the signin call. The declared variables become its arguments, and the selected fields
 * come from userApi.authFields, which is read through the owning SigninQuery when invoke runs.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.Variable

internal class SigninQueryBody(
    private val query: SigninQuery,
    private val data: List<Variable>
) : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.name = "signin"

        graph.arguments(data)

        query.userApi.authFields(graph)
    }
}
