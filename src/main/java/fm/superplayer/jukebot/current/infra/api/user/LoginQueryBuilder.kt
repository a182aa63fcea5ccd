/*
 * Declares one LoginInput variable named data for the login request and installs LoginFunction.
 * userApi is internal so that LoginFunction can reach authFields through this builder.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.model.LoginInput

internal class LoginQueryBuilder(internal val userApi: UserApiImpl): (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "login"
        val variables = tree.variables((LoginInput::class.java to "data"))
        tree.function(LoginFunction(this, variables))
    }

}
