/*
 * Selects key, name, artwork and length of a playlist track, plus nested artists and album
 * selections from UserPlaylistArtistFields and UserPlaylistAlbumFields.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object UserPlaylistTrackFields : (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("key", "name", "artwork", "length")

        graph.field("artists", UserPlaylistArtistFields)
        graph.field("album", UserPlaylistAlbumFields)
    }
}
