/*
 * Returns the account's first playlist as the lovely playlist. Single.defer reads the offline-mode
 * preference when the result is subscribed to, so each subscriber sees the current setting. In
 * offline mode the result fails with OfflineModeException before the cache or the API is touched.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.InvalidLovelyPlaylistException
import fm.superplayer.jukebot.current.domain.exceptions.OfflineModeException
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Playlist
import rx.Single

class GetLovelyPlaylistUseCase(
    private val accountCache: SingleCache<Account>,
    private val playlistsApi: PlaylistsApi,
    private val preferencesCache: PreferencesCache) {

  fun get(): Single<Playlist> =
      Single.defer {
        if (preferencesCache.offlineModeEnabled) {
          Single.error(OfflineModeException)
        } else {
          accountCache
              .get()

              .flatMap { account ->
                val accountId = account?.id ?: "0"
                // With no cached account, the literal id "0" is sent to the API.
                playlistsApi.getAll(accountId)
              }

              .flatMap { playlists ->
                if (playlists.isNullOrEmpty()) {
                  // A null or empty list fails with InvalidLovelyPlaylistException, and any
                  // playlists after the first are ignored.
                  Single.error<Playlist>(InvalidLovelyPlaylistException)
                } else {
                  Single.just(playlists[0])
                }
              }
        }
      }
}
