/*
 * Fetches an app access token only when the shared AppInfoCache holds none, and stores the token
 * there so later calls complete without a request.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.AccessTokenApi
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache

import rx.Completable

class FetchAppTokenUseCase(private val accessTokenApi: AccessTokenApi,
                           private val appInfoCache: AppInfoCache) {

    fun fetch(): Completable {
        // Deferring makes the cache check run at each subscription, not when fetch() is called.
        return Completable.defer {
            if (appInfoCache.token == null) {
                accessTokenApi.getAccessToken()
                        .doOnSuccess { accessTokenWrapper -> appInfoCache.token = accessTokenWrapper?.accessToken }
                        .toCompletable()
            } else {
                Completable.complete()
            }
        }
    }

}
