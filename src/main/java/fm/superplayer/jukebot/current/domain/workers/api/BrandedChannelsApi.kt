/*
 * Retrofit reads for branded channels. getAll fetches the whole list with includeLinked=true fixed
 * in the query. get fetches one channel by key in the path.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.BrandedChannel
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface BrandedChannelsApi {

    @GET("/v2/brandedchannels?includeLinked=true")
    fun getAll(): Observable<ArrayList<BrandedChannel>>

    @GET("/v2/brandedchannels/{key}")
    fun get(@Path("key") key: String): Observable<BrandedChannel>
}
