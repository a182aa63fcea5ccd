/*
 * Reads filters from the v1 API, either one by key or all of them, each through an Observable.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.Filter
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface FilterService {

  @GET("/v1/filters/{key}")
  fun getFilter(@Path("key") key: String): Observable<Filter>

  @GET("/v1/filters")
  fun getFilters(): Observable<List<Filter>>
}
