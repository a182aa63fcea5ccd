/*
 * Retrofit calls for an account's favorite playlists: list them, add one or remove one. All three
 * use paths from the companion constants.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.Playlist
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable
import rx.Observable

interface FavoritesApi {
    companion object {
        const val BASE_PATH = "/v1/accounts/{accountId}/favorites/playlists"
        const val ID_PATH = "/v1/accounts/{accountId}/favorites/playlists/{id}"
    }

    @GET(BASE_PATH)
    fun getAll(@Path("accountId") accountId: String): Observable<ArrayList<Playlist>>

    /**
     * The body defaults to an empty string, so the POST still carries a body. add and remove share
     * ID_PATH and differ only in HTTP method.
     */
    @POST(ID_PATH)
    fun add(@Path("accountId") accountId: String, @Path("id") id: String?, @Body body: String = ""): Completable

    @DELETE(ID_PATH)
    fun remove(@Path("accountId") accountId: String, @Path(value = "id") id: String?): Completable
}
