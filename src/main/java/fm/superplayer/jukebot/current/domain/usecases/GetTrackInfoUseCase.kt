/*
 * Fetches one track's info by its key by passing the call straight to TrackInfoApi, without
 * caching or changes.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi
import fm.superplayer.jukebot.current.model.TrackInfo
import rx.Single

class GetTrackInfoUseCase(private val trackInfoApi: TrackInfoApi) {

    fun get(trackKey: String): Single<TrackInfo> {
        return trackInfoApi.get(trackKey)
    }
}
