/*
 * Drives the download lifecycle of a playlist: start, pause, resume and remove, each as a
 * Completable.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.Playlist

import rx.Completable

interface PlaylistDownloader {

    fun download(playlist: Playlist): Completable

    fun resume(playlist: Playlist): Completable

    fun pause(playlist: Playlist): Completable

    fun remove(playlist: Playlist): Completable
}
