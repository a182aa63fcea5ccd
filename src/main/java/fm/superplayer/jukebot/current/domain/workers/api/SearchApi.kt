/*
 * Contract for searching tracks, albums, artists, playlists and top results, each from a
 * SearchInput. It has no HTTP annotations, so an implementing class builds each request. The
 * entity searches emit matching items one by one. byTop and byTopNew emit whole response objects,
 * and the New variants use the newer response types.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.SearchInput
import fm.superplayer.jukebot.current.model.SearchTopPlaylist
import fm.superplayer.jukebot.current.model.TopNewSearchResponse
import fm.superplayer.jukebot.current.model.TopSearchResponse
import fm.superplayer.jukebot.current.model.Track
import rx.Observable

interface SearchApi {
    fun byTracks(input: SearchInput): Observable<Track>

    fun byAlbums(input: SearchInput): Observable<Album>

    fun byArtists(input: SearchInput): Observable<Artist>

    fun byTop(input: SearchInput): Observable<TopSearchResponse>

    fun byPlaylists(input: SearchInput): Observable<Playlist>

    fun byTopNew(input: SearchInput): Observable<TopNewSearchResponse>

    fun byPlaylistsNew(input: SearchInput): Observable<SearchTopPlaylist>
}
