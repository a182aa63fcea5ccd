/*
 * Records ad spot reproductions with one POST. The key fills the path, spotRecord is serialized as
 * the body, and the call completes without a result.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.SpotRecord
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable

interface AdsSpotApi {
    @POST("ads/spots/{key}/reproductions")
    fun recordSpots(@Path("key") key: String, @Body spotRecord: SpotRecord): Completable
}
