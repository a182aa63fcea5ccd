package fm.superplayer.jukebot.current.presentation.playlists

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.domain.exceptions.DownloadProgressErrorException
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter
import fm.superplayer.jukebot.current.utils.extensions.filterNotNull
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.unsubscribeIfNeeded
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Adapter with download status update logic when attaching view holders
 * It uses [PlaylistDownloadUpdater] interface to cast view holder
 */
abstract class DownloadStatusAdapter<T, VH : RecyclerView.ViewHolder> : MvpRecyclerAdapter<T, VH>() {

    private var downloadProgressListener: DownloadProgressListener? = null

    private val subscriptions = CompositeSubscription()

    lateinit var playlistDownloadUpdater: PlaylistDownloadUpdater

    /**
     * A holder implementing PlaylistDownloadUpdater is subscribed to its stored download state
     * and, when a listener is known, to live progress.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)

        if (holder is PlaylistDownloadUpdater) {
            val playlistDownloadUpdater = holder as PlaylistDownloadUpdater?

            //Ensure download repository is set
            if (playlistDownloadUpdater!!.downloadedRepository == null) {
                // A holder without a repository gets no subscription at all.
                return
            }

            // The field tracks the most recently attached holder, and the progress callbacks
            // compare against its key.
            this.playlistDownloadUpdater = playlistDownloadUpdater

            // Set the listener in case it isn't set
            if (playlistDownloadUpdater.downloadProgressListener != null) {
                // A holder without a listener reuses the one kept from an earlier holder.
                this.downloadProgressListener = playlistDownloadUpdater.downloadProgressListener
            }

            // Bind the viewHolder to playlist key, in order to receive download status updates
            playlistDownloadUpdater.subscription = subscribeDownloadUpdates(playlistDownloadUpdater)

            // Listen for download progress changes and update the viewHolder progress for the playlist
            val listener = this.downloadProgressListener
            if (listener != null) {
                // The progress subscription is bundled with the holder's subscription, so both
                // end when the holder is detached.
                playlistDownloadUpdater.subscription = CompositeSubscription(playlistDownloadUpdater.subscription, subscribeDownloadProgress(listener))
            }

            // Add the subscription to a common [CompositeSubscription]
            // that will be destroyed when the adapter gets detached from recyclerView
            subscriptions.add(playlistDownloadUpdater.subscription)
        }
    }

    private fun subscribeDownloadProgress(listener: DownloadProgressListener): Subscription {
        val playlistDownloadUpdater = this.playlistDownloadUpdater
        var seen = false
        return listener.getDownloadList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ downloadProgressList ->
                    val playlistDownloads = downloadProgressList.filter { it.playlistKey == playlistDownloadUpdater.key }
                    // Only the first entry for this key is used.
                    val playlistDownload = playlistDownloads.firstOrNull()
                    if (playlistDownload != null) {
                        seen = true
                        // Any progress event for this key counts as STARTED, with the reported
                        // progress.
                        playlistDownloadUpdater.updateProgress(DownloadStatus.STARTED, playlistDownload.progress)
                    }
                }, { error ->
                    if (error is DownloadProgressErrorException && error.playlist.key == playlistDownloadUpdater.key) {
                        DownloadStatus.PAUSED.let {
                            playlistDownloadUpdater.updateProgress(it, it.progress)
                            playlistDownloadUpdater.onDownloadError()
                        }
                    }
                }, {
                    // The end of the progress stream marks the status COMPLETED, for a playlist
                    // that it reported.
                    if (seen) DownloadStatus.COMPLETED.let {
                        playlistDownloadUpdater.updateProgress(it, it.progress)
                    }
                })
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)

        if (holder is PlaylistDownloadUpdater) {
            val playlistDownloadUpdater = holder as PlaylistDownloadUpdater?

            if (playlistDownloadUpdater!!.subscription != null) {
                // CompositeSubscription.remove also unsubscribes the holder's subscription.
                subscriptions.remove(playlistDownloadUpdater.subscription)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Ends every holder subscription, each with its progress subscription.
        subscriptions.unsubscribeIfNeeded()
    }

    private fun subscribeDownloadUpdates(updater: PlaylistDownloadUpdater): Subscription {
        // The map step yields null when the list is null or has no playlist with this key.
        return updater.downloadedRepository!!.get()
                .subscribeOnIo()
                .map { downloadPlaylistList: List<DownloadedPlaylist>? ->
                    downloadPlaylistList?.find { downloadedPlaylist ->
                        downloadedPlaylist.playlist?.key == updater.key
                    }
                }
                .filterNotNull()
                .observeOnMainThread()
                .subscribe({ downloadedPlaylist: DownloadedPlaylist ->
                    updater.updateProgress(downloadedPlaylist.mapDownloadStatus(), downloadedPlaylist.calcProgress())
                }, {})
    }
}
