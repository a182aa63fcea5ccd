/*
 * Queries the v2 API for term suggestions and for search results grouped into horizontal playlist
 * rows.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.AutoCompleteTerm
import fm.superplayer.jukebot.old.api.model.PlaylistsHorizontalRow
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface SearchService {

  @GET("/v2/autocomplete")
  fun getSuggestions(@Query("term") term: String, @Query("supportOnDemand") supportOnDemand: Boolean): Observable<List<AutoCompleteTerm>>

  /**
   * Retrofit URL-encodes each query and writes booleans as text; for example, search("rock",
   * false, true) requests /v2/search?q=rock&keepArtistStations=false&supportOnDemand=true.
   */
  @GET("/v2/search")
  fun search(@Query("q") q: String, @Query("keepArtistStations") keepArtistStations: Boolean, @Query("supportOnDemand") supportOnDemand: Boolean): Observable<List<PlaylistsHorizontalRow>>
}
