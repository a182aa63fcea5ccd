/*
 * Retrofit reads for filters. getAll returns all filters at once as a Single list, and getFilter
 * returns one filter by key as an Observable.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.Filter
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable
import rx.Single

interface FiltersApi {
    @GET("/v1/filters")
    fun getAll(): Single<ArrayList<Filter>>

    @GET("/v1/filters/{key}")
    fun getFilter(@Path(value = "key") key: String): Observable<Filter>
}
