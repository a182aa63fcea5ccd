/*
 * Retrofit reads for playlists: every playlist of an account, or one playlist entity by key. Each
 * result is emitted once as a Single.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.Playlist
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Single

interface PlaylistsApi {
    @GET("/v1/accounts/{accountId}/playlists")
    fun getAll(@Path("accountId") accountId: String): Single<ArrayList<Playlist>>

    @GET("/v2/entities/playlist/{key}")
    fun get(@Path(value = "key") key: String): Single<Playlist>
}
