/*
 * Loads a playlist by key, preferring the downloaded copy and calling the API only when none is
 * stored. Deferring makes the cache lookup and the offline check run on each subscription. In
 * offline mode, a missing download fails with OfflineModeException. Each returned playlist then
 * gets its favorite flag from the favorites cache unless the flag is already true.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.OfflineModeException
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.model.Playlist
import rx.Single

class GetPlaylistUseCase(
    private val downloadedPlaylistCache: DownloadedPlaylistCache,
    private val api: PlaylistsApi,
    private val preferencesCache: PreferencesCache,
    private val favoritesCache: FavoritesCache) {

  fun get(key: String): Single<Playlist> {
    return Single.defer {
      downloadedPlaylistCache
          .get(key)

          .flatMap { playlist ->
            if (playlist == null) {
              val offlineModeEnabled = preferencesCache.offlineModeEnabled
              if (offlineModeEnabled) {
                Single.error(OfflineModeException)
              } else {
                api.get(key)
              }
            } else {
              Single.just(playlist)
            }
          }

          .map { playlist: Playlist ->
            if ((playlist.favorite == false) || (playlist.favorite == null)) {
              // Only a false or null flag is replaced, and a true flag is kept; the !! throws if
              // the playlist key is null.
              playlist.favorite = favoritesCache.isFavorite(playlist.key!!)
            }
            playlist
          }
    }
  }
}
