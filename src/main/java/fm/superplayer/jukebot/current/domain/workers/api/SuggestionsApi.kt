/*
 * Two ways to fetch suggestions. One is a REST GET keyed by account and time of week. The other is
 * a GraphQL POST to a separate absolute URL, which overrides the Retrofit base URL.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import fm.superplayer.jukebot.current.model.Suggestion
import fm.superplayer.jukebot.current.model.SuggestionWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface SuggestionsApi {
    /**
     * The time is passed as three separate integer query parameters: a day-of-week id, an hour and
     * a minute.
     */
    @GET("/v1/accounts/{accountId}/suggestions")
    fun getSuggestion(@Path("accountId") accountId: String,
                      @Query("dayOfWeekId") dayOfWeekId: Int,
                      @Query("hour") hour: Int,
                      @Query("minute") minute: Int): Observable<List<Suggestion>>

    @POST("https://user.streamco.example")
    fun getSuggestionGraphQL(@Body requestBody: RequestBody): Observable<Response<SuggestionWrapper>>
}
