/*
 * Starts the operation named preferences with one PreferencesInput variable called preferences. It
 * then adds UpdatePreferencesBody, which passes that variable on as the call's arguments.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.model.PreferencesInput

internal object UpdatePreferencesQuery : (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "preferences"

        val data = tree.variables(PreferencesInput::class.java to "preferences")

        tree.function(UpdatePreferencesBody(data))
    }
}
