/*
 * Stores a playlist's download state as a Realm object: the playlist, its audio quality, the full
 * track list, the tracks downloaded so far, a size and an in-progress flag. Enum and list
 * properties wrap private persisted fields (an enum name string and RealmLists), so callers use
 * plain Kotlin types. mapDownloadStatus derives a status from the flag and calcProgress, and
 * mapToPlaylist converts to the current Playlist model with that status attached.
 */
package fm.superplayer.jukebot.old.core.model

import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.DownloadInfo
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.utils.extensions.mapToPlaylist
import fm.superplayer.jukebot.old.extension.toRealmList

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, which gives Realm the no-argument constructor it
 * needs.
 */
open class DownloadedPlaylist(
    playlist: GenericPlaylist? = null,
    quality: AudioQuality? = null,
    tracks: List<Track>? = null,
    downloadedTracks: List<Track> = listOf(),
    playlistSize: Long = 0L,
    isDownloadOnProgress: Boolean = false
) : RealmObject() {
    var playlist: GenericPlaylist? = playlist
    // The playlist's key identifies the download, so the cache's copyToRealmOrUpdate can replace it.
    @PrimaryKey var key: String? = playlist?.key
    var quality: AudioQuality?
        get() = _quality?.let { AudioQuality.valueOf(it) }
        set(value) { _quality = value?.name }

    // The quality is persisted by its enum name
    private var _quality: String? = quality?.name

    /**
     * The tracks getter returns this persisted RealmList itself.
     */
    private var realmTracks: RealmList<Track>? = tracks?.toRealmList()
    var tracks: List<Track>?
        get() = realmTracks
        set(value) { realmTracks = value?.toRealmList() }

    private var realmDownloadedTracks: RealmList<Track> = downloadedTracks.toRealmList()
    var downloadedTracks: List<Track>
        get() = realmDownloadedTracks
        set(value) = value.let {
            realmDownloadedTracks = it.toRealmList()
        }

    var playlistSize: Long = playlistSize
    var isDownloadOnProgress: Boolean = isDownloadOnProgress

    // Percentage of tracks already downloaded
    fun calcProgress() = ((downloadedTracks.size.toDouble() /
            (tracks?.size ?: 0).toDouble()) * 100).toInt()

    fun mapToPlaylist(withCover: Boolean): Playlist {
        // playlist must be set, or the !! throws NullPointerException.
        return (playlist!!.mapToPlaylist(withCover)).apply {
            // An unset quality falls back to AudioQuality.default().
            downloadInfo = DownloadInfo(this@DownloadedPlaylist.mapDownloadStatus(), this@DownloadedPlaylist.quality ?: AudioQuality.default())
        }
    }
    fun mapDownloadStatus(): DownloadStatus =
        when {
            // The flag is checked first, so a running download reports STARTED even at 100
            // percent.
            isDownloadOnProgress -> DownloadStatus.STARTED
            // For example, 5 of 10 tracks gives 50 and PAUSED, and 10 of 10 gives COMPLETED. With
            // no tracks, 0/0 is NaN and converts to 0, while n/0 is Infinity and converts to
            // Int.MAX_VALUE, so both cases give PAUSED.
            calcProgress() == 100 -> DownloadStatus.COMPLETED
            else -> DownloadStatus.PAUSED
        }

}
