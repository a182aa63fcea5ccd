/*
 * Lists the fields a GraphQL query selects for each playlist track: four plain fields plus nested
 * artist and album selections.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object PlaylistTrackFields : (Graph) -> Unit {
    override fun invoke(it: Graph) {
        it.fields("key", "name", "artwork", "length")
        it.field("artists", UserPlaylistArtistFields)
        it.field("album", UserPlaylistAlbumFields)
    }
}
