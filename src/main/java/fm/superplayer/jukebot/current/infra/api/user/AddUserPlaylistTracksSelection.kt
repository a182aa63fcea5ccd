/*
 * Selects key, name, artwork and length for each track of an added playlist. It then nests the
 * artists and album selections defined beside it.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object AddUserPlaylistTracksSelection: (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key","name","artwork","length")
        graph.field("artists", AddUserPlaylistArtistsSelection)
        graph.field("album", AddUserPlaylistAlbumSelection)
    }

}
