/*
 * Starts the userPlaylist operation with one String variable named withKey. It adds the playlists
 * call through UserPlaylistWithKeyBody, which uses that variable as its argument.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object UserPlaylistWithKeyQuery : (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "userPlaylist"

        val data = tree.variables(String::class.java to "withKey")

        tree.function(UserPlaylistWithKeyBody(data))
    }
}
