/*
 * Contract for fetching playable content: a mix to play, an album or artist, and albums, artists
 * and playlists related to an artist. It carries no HTTP annotations, so an implementing class
 * builds the requests. The Single methods yield one value, while the Observable methods can emit
 * several items of their type.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.model.PlayInput
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.RelatedByArtistInput
import fm.superplayer.jukebot.old.api.model.MixResponse
import rx.Observable
import rx.Single

interface PlayApi {
    fun play(input: PlayInput): Single<MixResponse>

    fun getAlbum(input: FetchPlayableInput): Single<Album>

    fun getArtist(input: FetchPlayableInput): Single<Artist>

    fun getAlbumsByArtist(input: RelatedByArtistInput): Observable<Album>

    fun getRelatedArtists(input: RelatedByArtistInput): Observable<Artist>
    fun getRelatedPlaylists(input: RelatedByArtistInput): Observable<Playlist>
}
