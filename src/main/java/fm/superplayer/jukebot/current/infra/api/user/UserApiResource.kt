/*
 * Declares the Retrofit calls to the user service. Each call is a POST that carries a GraphQL
 * RequestBody and emits the parsed Response around a wrapper for that operation. Every method uses
 * the same absolute URL, which Retrofit uses in place of any base URL, so the server can tell the
 * operations apart only by the body. Returning Observable needs an RxJava call adapter to be
 * registered, and the request runs when the Observable is subscribed. The wrapper types match the
 * inputs of the mappers in this package.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import fm.superplayer.jukebot.current.model.AddPlaylistWrapper
import fm.superplayer.jukebot.current.model.AddTrackToPlaylistWrapper
import fm.superplayer.jukebot.current.model.AvailabilityWrapper
import fm.superplayer.jukebot.current.model.CouponValidationInfoWrapper
import fm.superplayer.jukebot.current.model.CreateAccountWrapper
import fm.superplayer.jukebot.current.model.DeviceWrapper
import fm.superplayer.jukebot.current.model.LoginWrapper
import fm.superplayer.jukebot.current.model.PreferencesWrapper
import fm.superplayer.jukebot.current.model.RemovePlaylistWrapper
import fm.superplayer.jukebot.current.model.RemoveTrackFromPlaylistWrapper
import fm.superplayer.jukebot.current.model.SigninWrapper
import fm.superplayer.jukebot.current.model.SignupWrapper
import fm.superplayer.jukebot.current.model.SubscriptionPartnersWrapper
import fm.superplayer.jukebot.current.model.UserPlaylistsWrapper

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface UserApiResource {

    @POST("https://user.musicservice.example")
    fun addDevice(@Body body: RequestBody): Observable<Response<DeviceWrapper>>

    @POST("https://user.musicservice.example")
    fun addTrackToPlaylist(@Body body: RequestBody): Observable<Response<AddTrackToPlaylistWrapper>>

    /**
     * AddPlaylistWrapper is also the input type that UpdateUserPlaylistNameMapper reads.
     */
    @POST("https://user.musicservice.example")
    fun addUserPlaylist(@Body body: RequestBody): Observable<Response<AddPlaylistWrapper>>

    /**
     * Both CpfAvailabilityMapper and CreditCardAvailabilityMapper take the AvailabilityWrapper
     * returned here.
     */
    @POST("https://user.musicservice.example")
    fun checkAvailability(@Body body: RequestBody): Observable<Response<AvailabilityWrapper>>

    @POST("https://user.musicservice.example")
    fun createAccount(@Body body: RequestBody): Observable<Response<CreateAccountWrapper>>

    @POST("https://user.musicservice.example")
    fun login(@Body body: RequestBody): Observable<Response<LoginWrapper>>

    /**
     * PreferencesMapper and UpdatePreferencesMapper both accept this PreferencesWrapper.
     */
    @POST("https://user.musicservice.example")
    fun preferences(@Body body: RequestBody): Observable<Response<PreferencesWrapper>>

    @POST("https://user.musicservice.example")
    fun removePlaylist(@Body body: RequestBody): Observable<Response<RemovePlaylistWrapper>>

    @POST("https://user.musicservice.example")
    fun removeTrackFromPlaylist(@Body body: RequestBody): Observable<Response<RemoveTrackFromPlaylistWrapper>>

    @POST("https://user.musicservice.example")
    fun signin(@Body body: RequestBody): Observable<Response<SigninWrapper>>

    @POST("https://user.musicservice.example")
    fun signup(@Body body: RequestBody): Observable<Response<SignupWrapper>>

    @POST("https://user.musicservice.example")
    fun subscriptionPartners(@Body body: RequestBody): Observable<Response<SubscriptionPartnersWrapper>>

    /**
     * UserPlaylistsWrapper is the input of both UserPlaylistMapper and UserPlaylistsMapper.
     */
    @POST("https://user.musicservice.example")
    fun userPlaylists(@Body body: RequestBody): Observable<Response<UserPlaylistsWrapper>>

    @POST("https://user.musicservice.example")
    fun validateCoupon(@Body body: RequestBody): Observable<Response<CouponValidationInfoWrapper>>
}
