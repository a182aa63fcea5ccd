/*
 * Retrofit declarations for account creation, sign-in, refresh, resending the confirmation email,
 * password reset and status lookup. The Completable calls report only success or failure. The
 * Single calls deliver one parsed response.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.AccountValidation
import fm.superplayer.jukebot.current.model.AccountWrapper
import fm.superplayer.jukebot.current.model.Authentication
import fm.superplayer.jukebot.current.model.RefreshInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Completable
import rx.Single

interface AccountApi {
    @POST("/accounts")
    fun create()

    @POST("/v2/auth/signup")
    fun refresh(refreshInfo: RefreshInfo): Single<AccountWrapper>

    @POST("/accounts/signin")
    fun signIn(authentication: Authentication): Single<AccountWrapper>

    /**
     * The email is put into the URL path, and Retrofit URL-encodes path values by default.
     */
    @POST("/accounts/reconfirmation-request/{email}")
    fun resendConfirmationEmail(@Path("email") email: String): Completable

    /**
     * FormUrlEncoded is needed for the Field parameter, so the email is sent as a form field
     * rather than as a serialized body.
     */
    @FormUrlEncoded
    @POST("/accounts/reset-password/request")
    fun resetPassword(@Field("email") email: String): Completable

    /**
     * Here the email is sent as a query parameter rather than in the path.
     */
    @GET("/accounts/status")
    fun accountStatus(@Query("email") email: String): Single<AccountValidation>
}
