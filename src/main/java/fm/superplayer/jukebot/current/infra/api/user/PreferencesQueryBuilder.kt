/*
 * Names the preferences request and calls tree.variables() with no declarations. Whatever list
 * that call returns is passed to PreferencesFunction.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object PreferencesQueryBuilder: (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "preferences"
        val variables = tree.variables()
        tree.function(PreferencesFunction(variables))
    }

}
