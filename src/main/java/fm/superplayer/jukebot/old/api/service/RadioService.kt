/*
 * Posts a play request and receives a mix of tracks; the Call sends nothing until executed and
 * runs only once.
 */
package fm.superplayer.jukebot.old.api.service

import fm.superplayer.jukebot.old.api.model.MixResponse
import fm.superplayer.jukebot.old.api.model.PlayBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RadioService {

  @POST("/v2/play")
  fun getTracks(@Body body: PlayBody): Call<MixResponse>
}
