/*
 * Asks the v2 play API for offline downloads of tracks and reports which playlists were removed.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.DownloadDeleteRequest
import fm.superplayer.jukebot.old.api.model.DownloadReponse
import fm.superplayer.jukebot.old.api.model.DownloadRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface OfflineService {

  @POST("/v2/play/offline")
  fun downloadTracks(@Body request: DownloadRequest): Observable<DownloadReponse>

  /**
   * Returns a Call, so nothing is sent until execute or enqueue, and each Call runs only once.
   */
  @POST("/v2/play/offline/remove")
  fun removePlaylists(@Body request: DownloadDeleteRequest): Call<String>
}
