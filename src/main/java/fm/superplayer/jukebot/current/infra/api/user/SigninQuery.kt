/*
 * Starts the signin operation with a SigninInput variable named data. It then adds the signin call
 * through SigninQueryBody, passing itself so the body can reach userApi.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.model.SigninInput

internal class SigninQuery(internal val userApi: UserApiImpl) : (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "signin"

        val data = tree.variables(SigninInput::class.java to "data")

        tree.function(SigninQueryBody(this, data))
    }
}
