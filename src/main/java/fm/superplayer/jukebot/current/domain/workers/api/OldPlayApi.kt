/*
 * play posts a play body and emits mix responses. recordTracks posts the tracks to record and
 * completes with no payload.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.old.api.model.MixResponse
import fm.superplayer.jukebot.old.api.model.PlayBody
import fm.superplayer.jukebot.old.api.model.RecordableTracksBody
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Completable
import rx.Observable

/**
 * Handle with play and events
 */
interface OldPlayApi {
    @POST("/v2/play")
    fun play(@Body playBody: PlayBody): Observable<MixResponse>

    @POST("/v2/play/tracks")
    fun recordTracks(@Body recordableTracksBody: RecordableTracksBody): Completable
}
