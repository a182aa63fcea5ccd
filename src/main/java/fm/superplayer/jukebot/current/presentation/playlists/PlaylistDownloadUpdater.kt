/*
 * Describes a component that follows one playlist download. It exposes the repository, progress
 * listener and key it works with, and holds a replaceable Rx subscription. It receives progress as
 * a status plus an integer, or an error callback.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository

import rx.Subscription

interface PlaylistDownloadUpdater {

    val downloadedRepository: DownloadedPlaylistRepository?
    val downloadProgressListener: DownloadProgressListener?
    val key: String?

    var subscription: Subscription?

    fun updateProgress(status: DownloadStatus, progress: Int)
    fun onDownloadError()
}
