/*
 * Sends a user's preferences with PUT under the given key and emits the wrapped reply.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.Preferences
import fm.superplayer.jukebot.old.api.model.PreferencesWrapper
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable

interface PreferencesService {

  @PUT("/users/{key}/preferences")
  fun setPreferences(@Path("key") key: String, @Body preferences: Preferences): Observable<PreferencesWrapper>
}
