/*
 * Supplies the favorite playlists as a stream and adds or removes favorites for the cached
 * account. Online, favorites fetched from the API are mirrored into the favorites cache, passed
 * through the download-status setter and merged with completed downloads, then deduplicated by
 * key. Offline, only completed downloads are emitted. Adding and removing call the API first and
 * touch the local cache only after that call completes.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Playlist
import rx.Completable
import rx.Observable

class FavoritesUseCase(
        private val preferencesCache: PreferencesCache,
        private val accountCache: SingleCache<Account>,
        private val favoritesApi: FavoritesApi,
        private val downloadedCache: DownloadedPlaylistCache,
        private val downloadStatusSetter: DownloadStatusSetter,
        private val favoritesCache: FavoritesCache) {

    /**
     * Deferring reads the offline flag at subscription time rather than when get() is called, so a
     * reused observable follows the current setting.
     */
    fun get(): Observable<Playlist> {
        return Observable.defer {
            if (preferencesCache.offlineModeEnabled) {
                downloadedCache.getAllCompleted()
            } else {
                Observable
                        .merge(
                                fromApi,
                                downloadedCache.getAllCompleted()
                        )
                        .distinct { it?.key }
            }
        }
    }

    private val fromApi: Observable<Playlist>
        get() {
            return accountCache
                    .get()
                    .flatMapObservable { account ->
                        return@flatMapObservable favoritesApi
                                .getAll(account?.id ?: "0")
                                .doOnNext { playlists -> favoritesCache.replaceAll(playlists) }
                                .onErrorReturn { ArrayList() }
                                .flatMapIterable { playlists ->
                                    return@flatMapIterable playlists
                                }
                    }
                    .let { downloadStatusSetter.setDownloadStatusFor(it) }
        }

    fun add(playlist: Playlist): Completable {
        return accountCache
                .get()
                .flatMapCompletable { account ->
                    return@flatMapCompletable favoritesApi.add(account.id!!, playlist.id)
                            .doOnCompleted { favoritesCache.add(playlist.key!!) }
                }
    }

    fun remove(playlist: Playlist): Completable {
        return accountCache
                .get()
                .flatMapCompletable { account ->
                    return@flatMapCompletable favoritesApi
                            .remove(account.id!!, playlist.id)
                            .doOnCompleted { favoritesCache.remove(playlist.key!!) }
                }
    }
}
