/*
 * Selects the profile fields that are nested under accountStatus in signup.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object SignupProfileFields : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("name", "cpf", "picture", "phone", "email")
    }
}
