/*
 * Declares one SigninInput variable named data for the createAccount request and installs
 * CreateAccountFunction. It passes itself so the function can reach userApi for the shared auth
 * field selection.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.model.SigninInput

internal class CreateAccountQueryBuilder(internal val userApi: UserApiImpl): (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "createAccount"
        val variables = tree.variables((SigninInput::class.java to "data"))
        tree.function(CreateAccountFunction(this, variables))
    }

}
