/*
 * Fetches song details by key with one Retrofit GET and emits them once as a Single.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.TrackInfo
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Single

interface TrackInfoApi {
    @GET("/v2/entities/song/{key}")
    fun get(@Path(value = "key") key: String): Single<TrackInfo>
}
