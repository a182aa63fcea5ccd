/*
 * Downloads playlists' track audio and cover art for offline play, records each step in a
 * downloaded-playlist repository and shows one notification per playlist. The companion helpers
 * start the service with an action, and onStartCommand routes it to download, pause, resume,
 * remove or remove-all. downloadPlaylist chains the playlist cover download, a server request for
 * the track list, a free-space check and per-track file downloads into one Rx subscription, kept
 * by playlist key in downloadSubscriptions and playListsSubscriptions. onCreate must run first: it
 * injects dependencies and keeps the track sets and isConnected in step with repository and
 * connectivity streams. Losing the connection unsubscribes every running download, and regaining
 * it restarts those still listed in ongoingDownloads.
 */
package fm.superplayer.jukebot.old.jukebot.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.StatFs
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.DownloadProgressErrorException
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.infra.cache.FileDownloader
import fm.superplayer.jukebot.current.injection.ServiceComponent
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper
import fm.superplayer.jukebot.current.utils.extensions.filterNotNull
import fm.superplayer.jukebot.current.utils.extensions.observeOnIo
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.old.api.model.DownloadDeleteRequest
import fm.superplayer.jukebot.old.api.model.DownloadRequest
import fm.superplayer.jukebot.old.api.model.Entity
import fm.superplayer.jukebot.old.api.service.OfflineService
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.extension.toRealmList
import fm.superplayer.jukebot.old.extension.toTrackAppModelList
import fm.superplayer.jukebot.old.favorites.repository.FavoriteRepository
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity
import fm.superplayer.jukebot.old.jukebot.receiver.ConnectionReceiver
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils

import org.jetbrains.anko.notificationManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Simple service for downloading tracks
 */
class DownloadService : Service() {

    /* Dependencies */
    lateinit var apiService: OfflineService
    /**
     * Like apiService, these are set by the injection in onCreate; reading any of them before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var downloadedPlaylistRepository: DownloadedPlaylistRepository
    lateinit var preferencesCache: PreferencesCache
    lateinit var downloadProgressListener: DownloadProgressListener
    lateinit var favoriteRepository: FavoriteRepository

    /**
     * Last value of the connectivity stream; it stays false until that stream emits, and
     * downloadPlaylist will not start network work while it is false.
     */
    private var isConnected = false

    /**
     * Keys of the playlists whose downloads are ongoing.
     */
    private val ongoingDownloads: MutableSet<String?> = mutableSetOf()
    /** Downloaded playlists tracks */
    private var currentTracks: Set<String> = emptySet()
    /**
     * Keys the repository reports as downloaded; downloadPlaylist skips fetching a track whose key
     * is here, as long as its audio and cover files are both non-empty.
     */
    private var downloadedTracks: Set<String> = emptySet()
    /**
     * Full Track objects of downloaded tracks; onResumeDownload uses their keys to leave already
     * fetched tracks out of a resumed download.
     */
    private var downloadedFullTracks = ArrayList<Track>()
    /** Subscriptions to each playlist's download */
    private var downloadSubscriptions = hashMapOf<String?, Subscription>()
    /** Client's main subscriptions */
    private var subscriptions: CompositeSubscription = CompositeSubscription()
    /** List of subscriptions that manage currently downloaded playlists and tracks. */
    private var playListsSubscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * A new helper is built on every read, so nothing is kept between calls.
     */
    private val playlistFilesHelper: PlaylistFileHelper
        get() = PlaylistFileHelper.newInstance(applicationContext)

    /**
     * Starts or continues to download a playlist
     */
    private fun onDownload(intent: Intent) {
        // Requires the intent to carry ARG_PLAYLIST: the extra is a platform type, and passing a
        // missing one to the non-null parameter throws NullPointerException.
        val playlist = intent.getParcelableExtra<GenericPlaylist>(ARG_PLAYLIST)
        downloadPlaylist(playlist)
    }

    /**
     * Continues downloading a playlist that was paused or was cancelled by loosing connectivity.
     */
    private fun onResumeDownload(intent: Intent) {
        // Same precondition as onDownload; the playlist key is then looked up among the stored
        // playlists.
        val playlist = intent.getParcelableExtra<GenericPlaylist>(ARG_PLAYLIST)
        // Get downloaded playlists tracks
        subscribeOnce(downloadedPlaylistRepository.playlistListObservable) { playlistList ->
            val remoteUrls = downloadedFullTracks.map { it.trackKey }.toSet()
            // Takes the stored entry with the same key (first throws NoSuchElementException if
            // none exists) and passes only the tracks not yet downloaded. For example, stored A,
            // B, C with A downloaded passes B and C; an empty result makes downloadPlaylist finish
            // at once, and null tracks fall back to a full download.
            downloadPlaylist(playlist, playlistList
                    .first { it.key == playlist.key }
                    .tracks
                    ?.filter { !remoteUrls.contains(it.trackKey) })
        }
    }

    /**
     * Cancels a playlist's download and removes it from the queue
     */
    private fun onRemoveDownload(intent: Intent) {
        val playlist = intent.getParcelableExtra<GenericPlaylist>(ARG_PLAYLIST)
        // A playlist with a null key is ignored.
        playlist.key?.apply {
            removeDownloadedPlaylist(this)
        }
    }

    /**
     * Stops a playlist's download without removing it from the queue
     */
    private fun onPauseDownload(intent: Intent) {
        val playlist = intent.getParcelableExtra<GenericPlaylist>(ARG_PLAYLIST)
        playlist.key?.apply {
            // Marks the stored playlist as no longer in progress, while its tracks and files stay,
            // so a later resume can continue from them.
            downloadedPlaylistRepository.update(this, false)
            downloadSubscriptions[this]?.apply {
                // In RxJava 1, removing a subscription from a CompositeSubscription also
                // unsubscribes it; this is what stops the running download chain.
                playListsSubscriptions.remove(this)
            }
            downloadSubscriptions.remove(this)
            downloadSubscriptions[this]?.unsubscribe()
            ongoingDownloads.remove(this)
            // A new notifier computes the same notification id from the key, so it replaces the
            // progress notification with the cancelled text.
            DownloadNotifier(playlist).onCancelled()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come first: every lateinit dependency used below is set here.
        ServiceComponent.init(this).inject(this)
        playListsSubscriptions.clear()
        subscriptions.clear()
        // Called with false before this instance has started any download.
        downloadedPlaylistRepository.updateDownloadState(false)

        // Each of these subscriptions writes its field on an IO thread, where the download chains
        // also read it.
        subscriptions.add(
                downloadedPlaylistRepository.tracksObservable
                        .observeOnIo()
                        .subscribe { tracks -> currentTracks = tracks })

        subscriptions.add(downloadedPlaylistRepository.downloadedTracksObservable
                .observeOnIo()
                .subscribe { tracks -> downloadedTracks = tracks }
        )

        subscriptions.add(downloadedPlaylistRepository.downloadedTracksFullObservable
                .observeOnIo()
                .subscribe { tracks ->
                    downloadedFullTracks = tracks
                }
        )
        // Any status other than DISCONNECTED counts as connected; distinctUntilChanged keeps a
        // repeated status from restarting downloads or cancelling them again.
        val connectionReceiverObservable = ConnectionReceiver.connectionObservable
                .map { it != ConnectionReceiver.ConnectivityStatus.DISCONNECTED }
                .distinctUntilChanged()

        subscriptions.add(connectionReceiverObservable
                .observeOnIo()
                .subscribe { connected ->
                    isConnected = connected
                    // isConnected is set first, because the unsubscribe hooks and downloadPlaylist
                    // read it to tell a lost connection apart from a cancel.
                    if (connected) {
                        onConnectionRestored()
                    } else {
                        // The map is copied first: each unsubscribe runs a doOnUnsubscribe hook
                        // that removes its entry from downloadSubscriptions, and iterating the
                        // live map while it changes would throw ConcurrentModificationException.
                        // Keys stay in ongoingDownloads so onConnectionRestored can restart them.
                        downloadSubscriptions.values.toList().forEach { it.unsubscribe() }
                    }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing a CompositeSubscription unsubscribes everything in it, so repository watchers
        // and running downloads all stop here.
        subscriptions.clear()
        playListsSubscriptions.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, a missing action or an unknown action does nothing.
        if (intent?.action != null) {
            when (intent.action) {
                ACTION_DOWNLOAD -> onDownload(intent)
                ACTION_PAUSE_DOWNLOAD -> onPauseDownload(intent)
                ACTION_RESUME_DOWNLOAD -> onResumeDownload(intent)
                ACTION_REMOVE_DOWNLOAD -> onRemoveDownload(intent)
                ACTION_REMOVE_ALL -> removeAllDownloads()
            }
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // another intent arrives.
        return Service.START_NOT_STICKY
    }

    /**
     * Returns true if any playlist download is ongoing
     */
    fun hasOngoingDownload(): Boolean {
        // Also read by showFinishedNotification to decide whether the service may leave the
        // foreground.
        return ongoingDownloads.size > 0
    }

    fun removeAllDownloads() {
        // ongoingDownloads is emptied before the subscriptions are cleared, so each download's
        // unsubscribe hook sees its key missing and, while connected, marks the playlist not in
        // progress and shows a cancelled notification.
        ongoingDownloads.clear()
        playListsSubscriptions.clear()
        // Read before the stored list is emptied: the server is told about these playlists below.
        val stored = downloadedPlaylistRepository.playlistListObservable.toBlocking().first()
        downloadedPlaylistRepository.removeAll()

        // Server deletion waits until the local files are gone; execute() is a synchronous call
        // made on the thread that delivers the file-removal result.
        playlistFilesHelper.removeAllPlaylistsFilesObserver().subscribeOnIo()
                .subscribe {
                    subscribeOnce(Observable.just(stored)) { playlists ->
                        apiService.removePlaylists(
                                DownloadDeleteRequest(playlists.map { Entity(it.type, it.key) })
                        ).execute()
                    }
                }
    }

    /**
     * Cancels and removes a playlist from local database and from downloaded files.
     *
     * @param playlistKey the playlist to be removed from download
     */
    fun removeDownloadedPlaylist(playlistKey: String) {
        // The key is dropped first, so the unsubscribe hook of a running download takes the
        // cancelled branch.
        ongoingDownloads.remove(playlistKey)
        downloadSubscriptions[playlistKey]?.apply {
            playListsSubscriptions.remove(this)
        }
        var playlist: GenericPlaylist? = null
        var tracks = arrayListOf<Track>()
        val orphanKeys = hashSetOf<String>()
        // Gathers the playlist object and all its stored tracks; these are the deletion candidates
        // that the completion step below narrows down.
        downloadedPlaylistRepository.get()
                .map { t -> t ?: emptyList() }
                .map { playlists ->
                    playlists.filter { it.playlist?.key == playlistKey }
                }
                .map { playlists ->
                    playlists.flatMap {
                        playlist = it.playlist
                        it.tracks ?: emptyList()
                    }
                }
                .subscribe { lastTracks ->
                    if (!lastTracks.isNullOrEmpty()) {
                        // If tracks are present continue
                        tracks.addAll(lastTracks)
                    }
                }
        // Computes orphan keys: downloaded keys minus the keys of tracks held by the playlists
        // returned by remove. Example: downloaded {a, b, c} and kept playlists holding {b} give
        // orphans {a, c}; if the removed playlist held a and b, only a's files are deleted.
        downloadedPlaylistRepository
                .downloadedTracksObservable
                .first()
                .map { it.toMutableList() }
                .zipWith(
                        downloadedPlaylistRepository.remove(playlistKey)
                                .map { t -> t ?: emptyList() }
                                .map { downloadedPlaylistItems ->
                                    downloadedPlaylistItems.flatMap {
                                        it.tracks ?: emptyList()
                                    }.mapNotNull { it.trackKey }.toSet()
                                },
                        { originalList, remoteList ->
                            originalList.apply {
                                removeAll(remoteList)
                            }
                        })
                .flatMapIterable { it }
                .subscribe({ key ->
                    orphanKeys.add(key)
                }, {

                }, {
                    // File deletion runs only when the combined stream completes, not on error.
                    // Only the tracks that no kept playlist holds lose their files.
                    tracks.apply {
                        playlist?.apply {
                            // The playlist cover goes even when no track turns out to be an
                            // orphan.
                            playlistFilesHelper.playlistCoverFile(this).delete()
                        }
                        retainAll { it.trackKey in orphanKeys }
                        if (isNotEmpty()) {
                            removeTracks(this)
                        }
                    }
                })
        // The server is told without waiting for local deletion; a failure is only logged and the
        // response is ignored.
        apiService.removePlaylists(DownloadDeleteRequest(listOf(Entity("playlist", playlistKey)))).enqueue(object : Callback<String?> {
            override fun onFailure(call: Call<String?>?, t: Throwable) {
                logE("Downservice", t)
            }

            override fun onResponse(call: Call<String?>?, response: Response<String?>?) {

            }
        })
    }

    /**
     * Deletes the audio file and cover file of each given track; a missing or undeletable audio
     * file is logged and the loop goes on, and the cover deletion result is not checked.
     */
    private fun removeTracks(tracks: List<Track>) {
        tracks.forEach { track ->
            val trackFile = playlistFilesHelper.trackAudioFile(track.trackKey)
            val trackCoverFile = playlistFilesHelper.trackCoverFile(track)
            if (!(trackFile.exists() && trackFile.delete())) {
                Log.w(TRACKS_MANAGER,
                        "Track $track file is not available or could not be deleted")
            }
            trackCoverFile.delete()
        }
    }

    /**
     * Reads the stored playlists once and pairs every key still in ongoingDownloads with its
     * stored entry; keys with no entry give null and are dropped by filterNotNull. Each match
     * restarts with its stored track list, so an empty list finishes at once and a null list
     * starts a full download.
     */
    fun onConnectionRestored() {
        //Restore previously cancelled playlists
        val restorePlaylists = downloadedPlaylistRepository.get().first()
                .flatMap { downloadedList ->
                    Observable.from(ongoingDownloads.toList()).map { ongoingId ->
                        downloadedList?.find { it.playlist?.key == ongoingId }
                    }
                }

        restorePlaylists
                .filterNotNull()
                .subscribe {
                    it.playlist?.apply {
                        downloadPlaylist(this, it.tracks)
                    }
                }
    }

    /**
     * Downloads a playlist.
     * Receives an optional list of the tracks that are still to be downloaded.
     */
    @SuppressLint("NewApi")
    fun downloadPlaylist(playlist: GenericPlaylist, downloadedTracks: List<Track>? = null) {
        // Both counters are captured by the chain's callbacks: total is set once the server's list
        // is filtered, and current grows with each saved track.
        var total = 0
        var current = 0
        // Read before the resume path narrows playlist.tracks, so the key filter below and the
        // restore at the end use the full list.
        val allTracks = playlist.tracks
        val notifier = DownloadNotifier(playlist)

        // Non-null means a resume: the list holds only tracks still to fetch.
        if (downloadedTracks != null) {
            if (downloadedTracks.isEmpty()) {
                // No tracks, no need to download anything
                finish(notifier, playlist)
                return
            }
            // Only download the missing tracks
            playlist.tracks = downloadedTracks.toRealmList()
        } else {
            // Set as downloaded before downloading
            val currentDownloadQuality = preferencesCache.downloadQuality
            // A fresh download stores the playlist, with the current quality, as in progress
            // before any network call.
            downloadedPlaylistRepository.add(DownloadedPlaylist(
                    playlist = playlist,
                    quality = currentDownloadQuality,
                    isDownloadOnProgress = true
            ))
        }

        // Offline: the playlist is kept but marked not in progress with a disconnected notice; its
        // key is never added to ongoingDownloads, so a restored connection does not restart it.
        if (!isConnected) {
            downloadedPlaylistRepository.update(playlist.key, false)
            notifier.onDisconnected()
            return
        }

        // From here the key counts as ongoing for hasOngoingDownload, onConnectionRestored and the
        // unsubscribe hook below.
        ongoingDownloads.add(playlist.key)

        // Keys of all the playlist's tracks, used to filter the track list returned by the server
        val remoteUrls = allTracks
                ?.map { it.trackKey }?.toSet()

        // Asks the server for the track list at the saved quality, or the default when none is
        // saved, then drops the response when free space is not larger than its reported size.
        val retrieveTrackList = apiService.downloadTracks(
                DownloadRequest(playlist = playlist,
                        quality = preferencesCache.downloadQuality ?: AudioQuality.default()))
                .filter {

                    val availableSize = run {
                        applicationContext.filesDir.path
                                .let {
                                    val diskStats = StatFs(it)
                                    // From API 18 the long getters are used; before that the int
                                    // block count is widened to Long before multiplying, since for
                                    // example 2,000,000 blocks of 4096 bytes give 8,192,000,000,
                                    // which does not fit in an Int.
                                    if (AndroidAPIUtils.isPosOrEqualJellyBeanMr2())
                                        diskStats.availableBlocksLong * diskStats.blockSizeLong
                                    else
                                        diskStats.availableBlocks.toLong() * diskStats.blockSize
                                }
                    }
                    // On low space, listeners of ACTION_NO_SPACE are told, the playlist is
                    // removed, and the filter lets nothing through.
                    if (availableSize <= it.size as Long) {
                        LocalBroadcastManager
                                .getInstance(this@DownloadService)
                                .sendBroadcast(Intent(ACTION_NO_SPACE))
                        removeDownloadedPlaylist(playlist.key!!)
                        false
                    } else {
                        true
                    }
                }
                // Each playlist stores its own copy of a shared track, so the copy keeps this playlist as its source; a spot's id stays its key.
                .map { it.tracks?.toTrackAppModelList()?.onEach { track -> if (!track.isSpot) track.id = "${playlist.key}/${track.trackKey}" } ?: arrayListOf() }
                .doOnNext { trackUrls ->
                    // Store the track list returned by the server
                    downloadedPlaylistRepository.update(playlist.key, trackUrls, true)
                }

        // Observable.just(0) supplies one item when there is no cover URL, so the concatMap below
        // still starts the track stage.
        val downloadCoverArtCall = playlist.artImageUrl?.let {
            FileDownloader.download(it, playlistFilesHelper.playlistCoverFile(playlist))
        } ?: Observable.just(0)

        val trackListAndDownload = retrieveTrackList
                .doOnSubscribe {
                    // Showing the loading notification also puts the service in the foreground.
                    notifier.onLoading()
                }
                .map { downloadedTrackList ->
                    downloadedTrackList.filter { downloadedTrack ->
                        remoteUrls!!.contains(downloadedTrack.trackKey)
                    }
                }
                .doOnNext {
                    // total counts only server tracks whose keys are in the playlist's own list:
                    // 12 returned with 10 matching gives 10.
                    total = it.size
                }
                .doOnNext {
                    // The first notification shows 0 of total before any file arrives.
                    notifier.onProgress(current, total)
                }
                // handle each track separately
                .flatMapIterable { it }
                // Save downloading state for disconnect
                .doOnNext {
                    // Each track marks the playlist in progress again, so the stored flag is
                    // restored if a disconnect cleared it.
                    downloadedPlaylistRepository.update(playlist.key, true)
                }
                .flatMap { track ->
                    val trackKey = track.trackKey
                    val trackCoverArtFile = playlistFilesHelper.trackCoverFile(track)
                    val trackMediaFile = playlistFilesHelper.trackAudioFile(trackKey)

                    // A track already recorded as downloaded, with non-empty audio and cover
                    // files, is reported as saved without any network access.
                    when {
                        // Return successful result if track file already exists on disk
                        this@DownloadService.downloadedTracks.contains(trackKey) &&
                                trackMediaFile.exists() && trackMediaFile.length() > 0 &&
                                trackCoverArtFile.exists() && trackCoverArtFile.length() > 0 -> {
                            // Every result built in this when passes true, reporting the audio
                            // file's current length as the size.
                            Observable.just(TrackDownloadResult(track, true, trackMediaFile.length()))
                        }
                        // If there is a cover art, download it together with the track
                        track.art?.let {
                            // This let only serves as a non-null test of art; the downloads
                            // actually combined are built on the next lines.
                            FileDownloader.download(it, trackCoverArtFile)
                        } != null -> {
                            val coverArtDownload = FileDownloader.download(track.art!!, trackCoverArtFile)
                            // Requires media to be non-null, as does the audio-only branch below.
                            val trackDownload = FileDownloader.download(track.media!!, trackMediaFile)
                            // combineLatest emits its first result only once both the cover and
                            // the audio downloads have emitted.
                            Observable.combineLatest(
                                    coverArtDownload,
                                    trackDownload,
                                    { _, _ -> TrackDownloadResult(track, true, trackMediaFile.length()) })

                        }
                        // Otherwise, just download the track
                        else -> {
                            FileDownloader.download(track.media!!, trackMediaFile)
                                    // Map track download result to result object
                                    .map { TrackDownloadResult(track, true, trackMediaFile.length()) }
                        }
                    }
                }
                // Removes the subscription from the subscription list so it doesnt stay zombie
                .doOnUnsubscribe {
                    // Runs whenever the chain is unsubscribed: on a lost connection, a pause, a
                    // removal, an error or normal completion.
                    downloadSubscriptions.remove(playlist.key)
                    // Lost connection: marked not in progress with a notice that stays, and the
                    // key is left in ongoingDownloads for the restart.
                    if (!isConnected) {
                        downloadedPlaylistRepository.update(playlist.key, false)
                        notifier.onDisconnected()
                    } else {
                        // Pause and normal completion arrive here with the key still present.
                        if (ongoingDownloads.contains(playlist.key)) {
                            // Still tracked as ongoing: just stop tracking it
                            ongoingDownloads.remove(playlist.key)
                        } else {
                            // The key is already gone only after removeDownloadedPlaylist or
                            // removeAllDownloads, so this shows the cancel.
                            downloadedPlaylistRepository.update(playlist.key, false)
                            notifier.onCancelled()
                        }
                    }
                }

        // The track stage starts only after the playlist cover download has emitted.
        val subscription = downloadCoverArtCall
                .subscribeOnIo()
                .concatMap { trackListAndDownload }
                // Save each download result and update notification
                .subscribe(object : Subscriber<TrackDownloadResult>() {
                    override fun onNext(trackResult: TrackDownloadResult) {
                        // Only successful results are stored with their size and counted.
                        if (trackResult.wasSuccessful) {
                            // Save each download result as it finishes
                            downloadedPlaylistRepository.update(playlist.key, trackResult.track, trackResult.size)
                            current++
                        }

                        // With total 3, the third counted track makes current equal total and ends
                        // the download.
                        if (current < total) {
                            // Update notification if progressing
                            notifier.onProgress(current, total)
                        } else {
                            // Finish download if complete
                            playlist.tracks = allTracks
                            // Unsubscribing before finish lets the hook remove the key, so
                            // hasOngoingDownload no longer counts this playlist when the finished
                            // notification decides whether to leave the foreground.
                            unsubscribe()
                            finish(notifier, playlist)
                        }
                    }

                    override fun onCompleted() {
                        // Handles a track list that ends empty, where onNext never runs; a
                        // finished non-empty download is already unsubscribed and never gets here.
                        if (current == total && total == 0) {
                            playlist.tracks = allTracks
                            unsubscribe()
                            finish(notifier, playlist)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On any error the playlist is removed entirely, files included, and the
                        // listener gets an error naming the playlist.
                        notifier.onError()
                        unsubscribe()
                        downloadedPlaylistRepository.update(playlist.key, false)
                        playlist.key?.apply {
                            removeDownloadedPlaylist(this)
                        }
                        downloadProgressListener
                                .onError(DownloadProgressErrorException(playlist = playlist))
                    }
                })

        // Keep the subscription of each playlist's download
        downloadSubscriptions[playlist.key] = subscription
        // Stored so that pause, removal, remove-all and onDestroy can stop this download.
        playListsSubscriptions.add(subscription)
    }

    /**
     * Shows the finished notice, tells the progress listener, marks the playlist not in progress
     * and adds it to favorites with a callback that logs an error message.
     */
    private fun finish(notifier: DownloadNotifier, playlist: GenericPlaylist) {
        notifier.onFinished()
        downloadProgressListener.onComplete()
        downloadedPlaylistRepository.update(playlist.key, false)
        favoriteRepository.add(playlist) {
            logE("Error favoriting playlist")
        }
    }

    /**
     * Only started with intents; binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Class for notifying download status using notifications
     *
     * @param playlist the playlist to download
     */
    private inner class DownloadNotifier(private val playlist: GenericPlaylist) {

        /**
         * The same key always gives the same id, so each new notifier for a playlist replaces that
         * playlist's earlier notification; a key hashing to 5 gives 2005, and a null key gives
         * 2000.
         */
        private val notificationId = (playlist.key?.hashCode() ?: 0) + 2000

        lateinit var notificationBuilder: NotificationCompat.Builder

        init {
            // Tapping the notification opens ManageDownloadsActivity.
            initBuilder(playlist, getActivityPendingIntent(Intent(applicationContext, ManageDownloadsActivity::class.java), 3290))
        }

        /**
         * Init notification builder with the desired parameters
         */
        private fun initBuilder(playlist: GenericPlaylist, intent: PendingIntent) {
            // Starts as an indeterminate, ongoing notification that the user cannot swipe away.
            notificationBuilder = NotificationCompat.Builder(applicationContext, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setWhen(0)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.app_icon))
                    .setContentTitle(playlist.name)
                    .setContentText(getString(R.string.download_loading))
                    .setContentIntent(intent)
                    .setProgress(0, 0, true)

            // On API 21 and up the full content is shown on the lock screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
            }
            // API 26 and up needs a channel before notify; creating one that already exists again
            // has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel()
            }
        }


        /**
         * Gets a PendingIntent that starts the provided activity.
         *
         * @param intent      the explicit activity intent.
         * @param requestCode the request code.
         * @return A PendingIntent that starts the provided activity.
         */
        private fun getActivityPendingIntent(intent: Intent, requestCode: Int): PendingIntent {
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with
            // those of the new intent.
            return PendingIntent.getActivity(applicationContext,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)

        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        private fun createChannel() {
            val notificationName = applicationContext.getString(R.string.download)
            val notificationChannel = NotificationChannel(DOWNLOAD_NOTIFICATION_CHANNEL_ID, notificationName,
                    NotificationManager.IMPORTANCE_LOW)

            // notificationManager here is the Anko extension property on the service's Context.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        @SuppressLint("NewApi")
        private fun showNotification(loading: Boolean) {
            // Each call rebuilds from the builder, so earlier setter calls carry over.
            val notification = notificationBuilder.build()
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, notification)
            if (loading) {
                // Calling startForeground again with the same id updates the foreground
                // notification.
                startForeground(notificationId, notification)
            }
        }

        fun onLoading() {
            showNotification(true)
        }

        fun onProgress(progress: Int, total: Int) {
            notificationBuilder.setProgress(total, progress, false)
            // With progress 3 and total 10 the format gets 3 and 10, in that order.
            val contentText = String.format(getString(R.string.download_ongoing), progress, total)
            notificationBuilder.setContentText(contentText)
            playlist.key?.apply {
                // The listener gets a percent only for playlists that have a key.
                downloadProgressListener.update(
                        id = this,
                        progress = getPercentProgress(progress, total))
            }
            showNotification(true)
        }

        private fun getPercentProgress(progress: Int, total: Int): Int {
            // Example: 3 of 10 gives 30. With total 0 the division gives NaN, and NaN.toInt() is
            // 0.
            return (progress.toDouble() / total.toDouble() * 100).toInt()
        }

        fun showFinishedNotification(stringId: Int, autoCancel: Boolean = true) {
            // Leaves the foreground only when no playlist is still in ongoingDownloads; false
            // keeps this notification on screen.
            if (!hasOngoingDownload()) {
                stopForeground(false)
            }
            notificationBuilder.setProgress(0, 0, false)
            notificationBuilder.setContentText(getString(stringId))
            // No longer ongoing, so the user can swipe it away; autoCancel decides whether a tap
            // dismisses it.
            notificationBuilder.setOngoing(false)
            notificationBuilder.setAutoCancel(autoCancel)
            showNotification(false)
        }

        fun onError() {
            showFinishedNotification(R.string.download_error)
        }

        fun onFinished() {
            showFinishedNotification(R.string.download_finished)
        }

        fun onCancelled() {
            showFinishedNotification(R.string.download_cancelled)
        }

        fun onDisconnected() {
            // autoCancel is false, so tapping opens the activity without dismissing the
            // disconnected notice.
            showFinishedNotification(R.string.download_disconnected, autoCancel = false)
        }
    }

    /**
     * size is the audio file length at the moment the result was built; it is stored through the
     * repository update.
     */
    internal data class TrackDownloadResult(val track: Track, val wasSuccessful: Boolean, val size: Long)

    companion object {

        private const val ARG_PLAYLIST = "ARG_PLAYLIST"
        private const val TRACKS_MANAGER = "TRACKS_MANAGER"
        private const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_notification_channel_id"

        /**
         * Public so that receivers can listen for it through LocalBroadcastManager.
         */
        const val ACTION_NO_SPACE = "fm.superplayer.jukebot.old.jukebot.service.NO_SPACE"

        /**
         * These actions are private, so intents for them are built only by the helpers below.
         */
        private const val ACTION_DOWNLOAD = "fm.superplayer.jukebot.old.jukebot.service.DOWNLOAD"
        private const val ACTION_REMOVE_DOWNLOAD = "fm.superplayer.jukebot.old.jukebot.service.REMOVE_DOWNLOAD"
        private const val ACTION_REMOVE_ALL = "fm.superplayer.jukebot.old.jukebot.service.REMOVE_ALL_DOWNLOADS"
        private const val ACTION_PAUSE_DOWNLOAD = "fm.superplayer.jukebot.old.jukebot.service.PAUSE_DOWNLOAD"
        private const val ACTION_RESUME_DOWNLOAD = "fm.superplayer.jukebot.old.jukebot.service.RESUME_DOWNLOAD"

        fun pause(context: Context, playlist: GenericPlaylist?) {
            startService(context, playlist, ACTION_PAUSE_DOWNLOAD)
        }

        fun resume(context: Context, playlist: GenericPlaylist?) {
            startService(context, playlist, ACTION_RESUME_DOWNLOAD)
        }

        fun download(context: Context, playlist: GenericPlaylist?) {
            startService(context, playlist, ACTION_DOWNLOAD)
        }

        fun remove(context: Context, playlist: GenericPlaylist?) {
            startService(context, playlist, ACTION_REMOVE_DOWNLOAD)
        }

        fun removeAll(context: Context) {
            startService(context, null, ACTION_REMOVE_ALL)
        }

        /**
         * Every helper starts the service with its action and an optional playlist; removeAll
         * passes null, which its action never reads.
         */
        private fun startService(context: Context, playlist: GenericPlaylist?, action: String) {
            context.startService(Intent(context, DownloadService::class.java)
                    .setAction(action)
                    .putExtra(ARG_PLAYLIST, playlist))
        }
    }
}
