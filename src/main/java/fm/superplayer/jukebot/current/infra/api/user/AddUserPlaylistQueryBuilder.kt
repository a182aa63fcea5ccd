/*
 * Top-level builder for the addPlaylist request. It declares one AccountPlaylistInput variable
 * named data, then hands the resulting variable list to AddUserPlaylistFunction, which uses it as
 * the playlist call's arguments.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.model.AccountPlaylistInput

internal object AddUserPlaylistQueryBuilder: (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "addPlaylist"
        val variables = tree.variables((AccountPlaylistInput::class.java to "data"))
        tree.function(AddUserPlaylistFunction(variables))
    }

}
