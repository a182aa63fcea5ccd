/*
 * Retrofit calls that mark a user's tracks as loved or hated and that undo either mark. The add
 * calls POST a track body to the collection path, and the remove calls DELETE by track key in the
 * path. Each call completes with no payload.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.LovedHatedTrackBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable

interface LoveHateApi {
    @POST("/v1/accounts/{userId}/loves/tracks")
    fun addLove(@Path("userId") userId: String?,
                @Body body: LovedHatedTrackBody): Completable

    @DELETE("/v1/accounts/{userId}/loves/tracks/{trackKey}")
    fun removeLove(@Path("userId") userId: String?,
                   @Path("trackKey") trackKey: String?): Completable

    @POST("/v1/accounts/{userId}/hates/tracks")
    fun addHate(@Path("userId") userId: String?,
                @Body body: LovedHatedTrackBody): Completable

    @DELETE("/v1/accounts/{userId}/hates/tracks/{trackKey}")
    fun removeHate(@Path("userId") userId: String?,
                   @Path("trackKey") trackKey: String?): Completable
}
