/*
 * Declares account and subscription endpoints that Retrofit turns into HTTP calls. Account
 * creation, sign-in and sign-up send form fields, while subscription changes send Checkout or
 * CouponCheckout bodies. Every method returns an RxJava 1 Observable, and its request runs when
 * the Observable is subscribed.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.current.model.CouponCheckout
import fm.superplayer.jukebot.old.api.model.Account
import fm.superplayer.jukebot.old.api.model.AccountV2Wrapper
import fm.superplayer.jukebot.old.api.model.AccountWrapper
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.Integrator
import fm.superplayer.jukebot.old.api.model.Subscription
import fm.superplayer.jukebot.old.api.model.SubscriptionWrapper
import fm.superplayer.jukebot.old.api.model.UserPlaylist
import fm.superplayer.jukebot.old.api.model.UserPlaylistWrapper
import fm.superplayer.jukebot.old.core.model.UpgradeInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable
import java.util.Date

interface AccountsService {

  /**
   * Kotlin callers may leave out password, token, name and phone; these then default to null and
   * are left out of the form.
   */
  @FormUrlEncoded
  @POST("/accounts")
  fun createAccount(@Field("providerName") providerName: String, @Field("providerKey") providerKey: String, @Field("password") password: String? = null, @Field("token") token: String? = null,
                    @Field("name") name: String? = null, @Field("phone") phone: String? = null): Observable<Account>

  @GET("/v1/accounts/{accountId}/playlists/{key}")
  fun getUserPlaylist(@Path("accountId") accountId: String, @Path("key") key: String): Observable<UserPlaylistWrapper>

  @GET("/v1/accounts/{accountId}/playlists")
  fun getUserPlaylists(@Path("accountId") accountId: String): Observable<List<UserPlaylist>>

  /**
   * Takes the same form fields as createAccount but posts to the sign-in path and emits an
   * AccountWrapper.
   */
  @FormUrlEncoded
  @POST("/accounts/signin")
  fun login(@Field("providerName") providerName: String, @Field("providerKey") providerKey: String, @Field("password") password: String? = null, @Field("token") token: String? = null,
            @Field("name") name: String? = null, @Field("phone") phone: String? = null): Observable<AccountWrapper>

  /**
   * The empty default body lets callers pass only the email, which Retrofit percent-encodes into
   * the path, escaping characters such as a slash.
   */
  @POST("/accounts/reconfirmation-request/{email}")
  fun resendConfirmationEmail(@Path("email") email: String, @Body body: String = ""): Observable<Void>

  @FormUrlEncoded
  @POST("/accounts/reset-password/request")
  fun resetPassword(@Field("email") email: String): Observable<Void>

  /**
   * Retrofit leaves null fields out of the form. Its string converter turns appVersionInstalled
   * into text, by default through Date.toString().
   */
  @FormUrlEncoded
  @POST("/v2/auth/signup")
  fun signup(@Field("providerName") providerName: String?, @Field("providerKey") providerKey: String?, @Field("email") email: String?,
             @Field("deviceUid") deviceUid: String, @Field("appVersion") appVersion: String?,
             @Field("appVersionInstalled") appVersionInstalled: Date?, @Field("pushToken") pushToken: String?, @Field("deviceManufacturer") deviceManufacturer: String?,
             @Field("deviceName") deviceName: String?, @Field("deviceModel") deviceModel: String?, @Field("deviceTimezone") deviceTimezone: String?, @Field("systemName") systemName: String?,
             @Field("systemVersion") systemVersion: String?, @Field("googleId") googleId: String?, @Field("imei") imei: String?, @Field("carrier") carrier: String?,
             @Field("country") country: String?, @Field("language") language: String?): Observable<AccountV2Wrapper>

  /**
   * This overload posts a Checkout with the fixed flow=short query and emits a Subscription; the
   * other puts planKey in the path, posts a CouponCheckout and emits a SubscriptionWrapper.
   */
  @POST("/accounts/{accountId}/subscriptions?flow=short")
  fun subscribePlan(@Path("accountId") accountId: String, @Body checkout: Checkout): Observable<Subscription>

  /**
   * accountId is nullable here, but Retrofit rejects a null path value, so it must be set before
   * subscribing.
   */
  @POST("/accounts/{accountId}/subscriptions/{planKey}")
  fun subscribePlan(@Path("accountId") accountId: String?, @Path("planKey") planKey: String, @Body couponCheckout: CouponCheckout): Observable<SubscriptionWrapper>

  /**
   * The fixed immediately=true query goes with every call; the reply is parsed as an Integrator.
   */
  @PUT("/accounts/{userId}/subscriptions/unsubscribe?immediately=true")
  fun unsubscribe(@Path("userId") userId: String): Observable<Integrator>

  /**
   * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
   * base URL's path rather than the server root; both reach the same place only when that path is
   * empty.
   */
  @PUT("v2/accounts/{accountId}/subscriptions")
  fun upgrade(@Path("accountId") accountId: String, @Body checkout: Checkout): Observable<UpgradeInfo>
}
