/*
 * Fetches suggestions for an account at a given day and time, sent as query text.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.Suggestion
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface SuggestionService {

  /**
   * For example, accountId "a1", dayOfWeekId "2", hour "9" and minute "30" request
   * /v1/accounts/a1/suggestions?dayOfWeekId=2&hour=9&minute=30.
   */
  @GET("/v1/accounts/{accountId}/suggestions")
  fun getSuggestion(@Path("accountId") accountId: String?, @Query("dayOfWeekId") dayOfWeekId: String, @Query("hour") hour: String, @Query("minute") minute: String): Observable<List<Suggestion>>
}
