/*
 * Stamps a download status onto playlists from the downloaded-playlist cache. Cache entries are
 * first collected into a map from playlist key to status, so playlists are handled only after the
 * whole cache is read. Each playlist then gets the status for its key, or NOT_AVAILABLE. For a
 * group, the updated playlists are gathered back into a list and assigned to that same group.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.PlaylistsGroup
import fm.superplayer.jukebot.current.utils.extensions.toArrayList
import rx.Observable

class DownloadStatusSetter(val downloadedPlaylistCache: DownloadedPlaylistCache) {

    /**
     * Re-emits the same group object with its playlists replaced by the updated list.
     */
    fun <T : PlaylistsGroup> setDownloadStatusForGroup(playlistsGroupObservable: Observable<T>): Observable<T> =
        playlistsGroupObservable.flatMap { playlistsGroup ->
            Observable
                .from(playlistsGroup.playlists)
                .run { setDownloadStatusFor(this) }
                .toArrayList()
                .map { playlistsGroup.apply { this.playlists = it } }
        }

    fun setDownloadStatusFor(playlistObservable: Observable<Playlist>): Observable<Playlist> {
        return downloadedPlaylistCache
            .getAll()
            .toMap({ it.playlist?.key }, { it?.mapDownloadStatus() ?: DownloadStatus.NOT_AVAILABLE })
            .flatMap { downloadStatusByKey ->
                playlistObservable
                    .doOnNext {
                        // Mutates each playlist as it passes through; a key with no entry gets
                        // NOT_AVAILABLE.
                        downloadStatusByKey[it.key]
                            ?.let { status -> it.updateDownloadStatus(status) }
                            ?: it.updateDownloadStatus(DownloadStatus.NOT_AVAILABLE)
                    }
            }
    }

}
