/*
 * Adds, lists and removes an account's favorite playlists by playlist key; adding and removing
 * emit Void, so callers see only completion or error.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.GenericPlaylist
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface FavoritesService {

  /**
   * The POST carries whatever string body the caller passes; a null accountId or key makes
   * Retrofit reject the request.
   */
  @POST("/v1/accounts/{accountId}/favorites/playlists/{key}")
  fun addFavorite(@Path("accountId") accountId: String?, @Path("key") key: String?, @Body body: String): Observable<Void>

  @GET("/v1/accounts/{accountId}/favorites/playlists")
  fun getFavorites(@Path("accountId") accountId: String?): Observable<List<GenericPlaylist>>

  @DELETE("/v1/accounts/{accountId}/favorites/playlists/{key}")
  fun removeFavorite(@Path("accountId") accountId: String?, @Path("key") key: String?): Observable<Void>
}
