/*
 * Keeps the list of downloaded playlists in DownloadedPlaylistCache and exposes it as RxJava
 * Observables. Reads go through get(), and the derived playlist, track-key and downloaded-track
 * streams are all mapped from it. Whole-list writes either replace the list through update(obj) or
 * read the current value once, change a copy and write it back. Per-playlist track and progress
 * writes are handed to the cache by key.
 */
package fm.superplayer.jukebot.old.core.repository

import fm.superplayer.jukebot.old.core.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.subscribeOnce

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Downloaded playlists store
 */
class DownloadedPlaylistRepository(private val downloadedPlaylistCache: DownloadedPlaylistCache) : Repository<List<DownloadedPlaylist>> {
    init {
        PublishSubject.create<Any>()
    }

    override fun get(): Observable<List<DownloadedPlaylist>?> {
        return downloadedPlaylistCache.get().map { it }
    }

    override fun update(obj: List<DownloadedPlaylist>) {
        downloadedPlaylistCache.set(obj)
    }

    /**
     * Sets the progress flag on every stored entry, treating a null list as empty, and writes the
     * same list back.
     */
    fun updateDownloadState(isDownloadInProgress: Boolean) {
        get().map { it.orEmpty() }
                .subscribeOnce {
                    it.map {
                        it.isDownloadOnProgress = isDownloadInProgress
                    }
                    update(it)
                }
    }

    val playlistListObservable = get().map { it.orEmpty().map { it.playlist }.filterNotNull() }


    /**
     * Keys of all tracks across all playlists, without nulls; toSet drops keys shared by several
     * playlists.
     */
    val tracksObservable = get().map { it.orEmpty().flatMap { it.tracks.orEmpty() }.map { it.trackKey }.filterNotNull().toSet() }

    val downloadedTracksObservable = get().map {
        val result = mutableSetOf<String>()
        it?.forEach { result.addAll(it.downloadedTracks.orEmpty().map { it.trackKey }.filterNotNull()) }
        result
    }
    /**
     * Unlike the key set above, this list keeps duplicates when one track is downloaded in two
     * playlists.
     */
    val downloadedTracksFullObservable = get().map {
        val result = arrayListOf<Track>()
        it?.forEach { result.addAll(it.downloadedTracks.orEmpty()) }
        result
    }

    /**
     * first() takes only the current cached value, so the write-back does not feed the next read;
     * the modifier works on a mutable copy.
     */
    private fun updateList(modifier: (MutableList<DownloadedPlaylist>) -> MutableList<DownloadedPlaylist>) {
        downloadedPlaylistCache.get().first()
                .map { it.orEmpty().toMutableList() }
                .map { modifier(it) }

                .subscribeOnce {
                    update(it)
                }
    }

    /**
     * Replaces any entry with the same playlist key and appends the new one at the end: [A, B]
     * plus B' gives [A, B'].
     */
    fun add(downloadedPlaylist: DownloadedPlaylist) {
        updateList {
            it.filterNot { it.playlist?.key == downloadedPlaylist.playlist?.key }
                    .toMutableList()
                    .apply { add(downloadedPlaylist) }
        }
    }

    fun update(key: String?, tracks: List<Track>, isDownloadInProgress: Boolean) {
        updateList { downloadedPlaylistList ->
            downloadedPlaylistList.first { it.playlist?.key == key }.let {
                downloadedPlaylistList.filterNot { it.playlist?.key == key }
                        .toMutableList()
                        .apply {
                            it.tracks = tracks
                            it.isDownloadOnProgress = isDownloadInProgress
                            add(it)
                        }
            }
        }
    }

    fun update(key: String?, downloadedTrack: Track, time: Long) {
        // A null key throws NullPointerException here before the cache is called.
        downloadedPlaylistCache.setDownloadedPlaylist(key!!, downloadedTrack, time)
    }


    fun update(key: String?, isDownloadInProgress: Boolean) {
        downloadedPlaylistCache.setDownloadedPlaylist(key!!, isDownloadInProgress)
    }

    /**
     * Emits the list left after removing every entry with this key, then completes; failures from
     * the cache are passed on as errors.
     */
    fun remove(key: String?): Observable<List<DownloadedPlaylist>> {
        return Observable.create<List<DownloadedPlaylist>> { subscription ->
            subscription.onStart()
            downloadedPlaylistCache.get().first()
                .map { it.orEmpty().toMutableList() }
                    .doOnNext { it.removeAll { it.playlist?.key == key } }
                    .subscribeOnce({
                        update(it)
                        subscription.onNext(it)
                        subscription.onCompleted()
                    }, {
                        subscription.onError(it)
                    })

        }
    }

    fun removeAll() {
        update(mutableListOf())
    }

    /**
     * True when at most three non-null playlists are stored: four gives false.
     */
    fun isNumberOfPlaylistsOkForPremium() = playlistListObservable.map {
        it.size <= 3
    }

    companion object {
    }

}
