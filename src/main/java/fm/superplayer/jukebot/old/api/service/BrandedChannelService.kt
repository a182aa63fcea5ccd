/*
 * Fetches branded channels from the v2 API, either one by key or the whole list, each as an
 * Observable of parsed models.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.brandedchannel.BrandedChannel
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface BrandedChannelService {

  /**
   * A null key fails the request, since Retrofit rejects null path values.
   */
  @GET("/v2/brandedchannels/{key}")
  fun getBrandedChannel(@Path("key") key: String?): Observable<BrandedChannel>

  @GET("/v2/brandedchannels")
  fun getBrandedChannels(): Observable<List<BrandedChannel>>
}
