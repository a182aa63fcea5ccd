/*
 * Declares the Retrofit calls for the play service's GraphQL endpoint. The Gson converter set up
 * in RetrofitFactory serializes each RequestBody and decodes the reply, and its RxJava adapter
 * turns each call into an Observable. Every method posts to the same absolute URL, which overrides
 * the factory's base URL. The query inside the body therefore decides what the server returns, and
 * the declared wrapper type only decides how the JSON is decoded.
 */
package fm.superplayer.jukebot.current.infra.api.play

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import fm.superplayer.jukebot.current.model.AlbumListWrapper
import fm.superplayer.jukebot.current.model.AlbumWrapper
import fm.superplayer.jukebot.current.model.ArtistListWrapper
import fm.superplayer.jukebot.current.model.ArtistWrapper
import fm.superplayer.jukebot.current.model.PlayedContentWrapper
import fm.superplayer.jukebot.current.model.PlaylistListWrapper

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface PlayResource {

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    @POST("https://play.superplayer.fm/graphql")
    fun play(@Body body: RequestBody): Observable<Response<PlayedContentWrapper>>

    @POST("https://play.superplayer.fm/graphql")
    fun album(@Body body: RequestBody): Observable<Response<AlbumWrapper>>

    @POST("https://play.superplayer.fm/graphql")
    fun albums(@Body body: RequestBody): Observable<Response<AlbumListWrapper>>

    @POST("https://play.superplayer.fm/graphql")
    fun artist(@Body body: RequestBody): Observable<Response<ArtistWrapper>>

    @POST("https://play.superplayer.fm/graphql")
    fun artistsRelated(@Body body: RequestBody): Observable<Response<ArtistListWrapper>>

    @POST("https://play.superplayer.fm/graphql")
    fun playlistsRelated(@Body body: RequestBody): Observable<Response<PlaylistListWrapper>>

}
