/*
 * Declares a single String variable named key for the removePlaylist request and passes it to
 * RemovePlaylistFunction as the call's arguments.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object RemovePlaylistQueryBuilder: (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "removePlaylist"
        val variables = tree.variables((String::class.java to "key"))
        tree.function(RemovePlaylistFunction(variables))
    }

}
