/*
 * Starts the signup operation and adds the accountStatus and preferences calls, in that order.
 * Both calls receive the single list returned by tree.variables().
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object SignupQuery : (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "signup"

        val data = tree.variables()

        tree.function(SignupAccountStatusBody(data))
        tree.function(SignupPreferencesBody(data))
    }
}
