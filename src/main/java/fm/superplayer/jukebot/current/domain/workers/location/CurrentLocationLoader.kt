/*
 * Loads the current location as a single asynchronous result.
 */
package fm.superplayer.jukebot.current.domain.workers.location

import fm.superplayer.jukebot.current.model.SuperplayerLocation

import rx.Single

interface CurrentLocationLoader {
    fun load(): Single<SuperplayerLocation>
}
