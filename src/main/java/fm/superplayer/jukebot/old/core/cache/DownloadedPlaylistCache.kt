/*
 * Keeps DownloadedPlaylist records in Realm. RealmListCache handles whole-list reads and writes on
 * the given Handler's thread. Each setDownloadedPlaylist overload edits one record, found by
 * playlist.key, inside a transaction. One appends a track and grows the stored size; the other
 * sets the in-progress flag.
 */
package fm.superplayer.jukebot.old.core.cache

import android.os.Handler

import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist
import fm.superplayer.jukebot.old.core.model.Track

class DownloadedPlaylistCache(private val cacheHandler: Handler) : RealmListCache<DownloadedPlaylist>(DownloadedPlaylist::class.java) {

    override fun handler(): Handler = cacheHandler

    fun setDownloadedPlaylist(key: String, downloadedTrack: Track, size: Long) {
        executeTransaction {
            val downloadedPlaylist = it.where(DownloadedPlaylist::class.java).let { query ->
                query.equalTo("playlist.key", key)
                // When no record has this key, !! throws, Realm cancels the transaction and the
                // exception reaches the caller.
                query.findFirst()!!
            }
            val downloadedTracks = downloadedPlaylist.downloadedTracks.toMutableList()
            // add on a MutableList always returns true, so every call appends the track and adds
            // size. For example, a stored 1000 plus a size of 500 gives 1500.
            if (downloadedTracks.add(downloadedTrack)) {
                // The track list is copied into Realm as managed objects before it is assigned to
                // the record.
                val copyToRealmTracks = it.copyToRealmOrUpdate(downloadedTracks)
                downloadedPlaylist.downloadedTracks = copyToRealmTracks
                downloadedPlaylist.playlistSize = downloadedPlaylist.playlistSize + size
            }
        }
    }

    fun setDownloadedPlaylist(key: String, isDownloadOnProgress: Boolean) {
        executeTransaction {
            val downloadedPlaylist = it.where(DownloadedPlaylist::class.java).let { query ->
                query.equalTo("playlist.key", key)
                query.findFirst()
            }
            // Unlike the overload above, a missing record is skipped here without error.
            downloadedPlaylist?.isDownloadOnProgress = isDownloadOnProgress
        }
    }
}
