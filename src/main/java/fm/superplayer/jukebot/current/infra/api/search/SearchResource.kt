/*
 * Declares the Retrofit calls for the search service's GraphQL endpoint, built and wired through
 * RetrofitFactory the same way as PlayResource. All seven methods post to one absolute URL, so
 * they differ only in the Response wrapper their reply is decoded into. A caller must pair the
 * query in RequestBody with the method whose wrapper matches that query's result shape. Otherwise
 * Gson leaves the unmatched fields null or fails on a type mismatch.
 */
package fm.superplayer.jukebot.current.infra.api.search

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import fm.superplayer.jukebot.current.model.AlbumListWrapper
import fm.superplayer.jukebot.current.model.ArtistListWrapper
import fm.superplayer.jukebot.current.model.PlaylistListWrapper
import fm.superplayer.jukebot.current.model.PlaylistNewListWrapper
import fm.superplayer.jukebot.current.model.TopNewWrapper
import fm.superplayer.jukebot.current.model.TopWrapper
import fm.superplayer.jukebot.current.model.TrackListWrapper

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface SearchResource {

    /**
     * Once subscribed, the Observable emits one decoded Response, or an error for a transport or
     * decoding failure.
     */
    @POST("https://search.superplayer.fm/graphql")
    fun topSearch(@Body body: RequestBody): Observable<Response<TopWrapper>>

    @POST("https://search.superplayer.fm/graphql")
    fun topNewSearch(@Body body: RequestBody): Observable<Response<TopNewWrapper>>

    @POST("https://search.superplayer.fm/graphql")
    fun artistSearch(@Body body: RequestBody): Observable<Response<ArtistListWrapper>>

    @POST("https://search.superplayer.fm/graphql")
    fun albumsSearch(@Body body: RequestBody): Observable<Response<AlbumListWrapper>>

    @POST("https://search.superplayer.fm/graphql")
    fun trackSearch(@Body body: RequestBody): Observable<Response<TrackListWrapper>>

    @POST("https://search.superplayer.fm/graphql")
    fun playlistSearch(@Body body: RequestBody): Observable<Response<PlaylistListWrapper>>

    @POST("https://search.superplayer.fm/graphql")
    fun playlistNewSearch(@Body body: RequestBody): Observable<Response<PlaylistNewListWrapper>>
}
