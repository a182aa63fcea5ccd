/*
 * Keeps an account's loved and hated track lists on the server: POST adds a track described by
 * LovedHatedTrackBody, GET lists Track objects, and DELETE removes one by track token.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.current.model.LovedHatedTrackBody
import fm.superplayer.jukebot.old.api.model.Track
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface LoveHateService {

  @POST("/v1/accounts/{userId}/hates/tracks")
  fun addHatedTrackObservable(@Path("userId") userId: String?, @Body body: LovedHatedTrackBody): Observable<ResponseBody>

  @POST("/v1/accounts/{userId}/loves/tracks")
  fun addLovedTrackObservable(@Path("userId") userId: String?, @Body body: LovedHatedTrackBody): Observable<ResponseBody>

  @GET("/v1/accounts/{userId}/hates/tracks")
  fun getHatedTracksObservable(@Path("userId") userId: String?): Observable<List<Track>>

  @GET("/v1/accounts/{userId}/loves/tracks")
  fun getLovedTracksObservable(@Path("userId") userId: String?): Observable<List<Track>>

  @DELETE("/v1/accounts/{userId}/hates/tracks/{trackToken}")
  fun removeHatedTrackObservable(@Path("userId") userId: String?, @Path("trackToken") trackToken: String?): Observable<ResponseBody>

  @DELETE("/v1/accounts/{userId}/loves/tracks/{trackToken}")
  fun removeLovedTrackObservable(@Path("userId") userId: String?, @Path("trackToken") trackToken: String?): Observable<ResponseBody>
}
