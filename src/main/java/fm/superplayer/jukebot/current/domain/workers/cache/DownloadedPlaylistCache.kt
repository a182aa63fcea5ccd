/*
 * Reads downloaded playlists back reactively: one by id, a count, or as streams that emit one item
 * at a time.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist

import rx.Observable
import rx.Single

interface DownloadedPlaylistCache {

    operator fun get(id: String): Single<Playlist>

    fun count(): Single<Int>

    fun getAll(): Observable<DownloadedPlaylist>

    /**
     * Unlike getAll, which emits raw DownloadedPlaylist records, this stream emits Playlist
     * models.
     */
    fun getAllCompleted(): Observable<Playlist>
}
