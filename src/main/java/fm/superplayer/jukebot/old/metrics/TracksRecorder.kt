/*
 * Collects played tracks and ad spots into a cached batch and sends the batch to two APIs once it
 * is large enough. record filters the input, addTrack converts it to a RecordableTrack and appends
 * it to the cache, then recordTracks empties the cache and sends plain tracks as one list and
 * spots one request each. Any failed request puts its records back into the cache for a later
 * flush. Cache access goes through synchronized blocks on this recorder, and the default time zone
 * is set to UTC while a flush is in progress.
 */
package fm.superplayer.jukebot.old.metrics

import fm.superplayer.jukebot.current.domain.workers.api.AdsSpotApi
import fm.superplayer.jukebot.current.domain.workers.api.OldPlayApi
import fm.superplayer.jukebot.current.model.SpotRecord
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.old.api.model.RecordableTracksBody
import fm.superplayer.jukebot.old.core.loader.CachedModel
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.RecordableTrack
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.TracksRecorded
import fm.superplayer.jukebot.old.extension.toAPIModel
import java.util.Date
import java.util.TimeZone
import rx.Observable

class TracksRecorder(val oldPlayApi: OldPlayApi, val adsSpotApi:
AdsSpotApi) : CachedModel<TracksRecorded>(TracksRecorded::class.java) {
    /**
     * Non-spot tracks played for less than this are dropped; playedTime is in milliseconds, since
     * addTrack subtracts it from Date().time.
     */
    private val MINIMUM_DURATION_TO_RECORD = 10000

    /**
     * Holds the zone that was in force before UTC was set, so a second flush before any
     * notification does not store UTC as the zone to restore.
     */
    private var savedTimeZone: TimeZone? = null

    override fun getKey() = "TRACKS_RECORDER"

    override fun getExpirationTime() = -1L

    private fun shouldRecordTrack(track: Track, playedTime: Long) =
            track.isSpot || playedTime >= MINIMUM_DURATION_TO_RECORD

    private fun isPlaylistValid(playlist: GenericPlaylist): Boolean {
        return playlist.type != null && playlist.key != null
    }

    fun record(track: Track?, playedTime: Long, duration: Long, playlist: GenericPlaylist?) {
        playlist?.let {
            // A record needs a non-null track, a playlist with both type and key, and either a
            // spot or at least 10000 ms played.
            if (track != null && isPlaylistValid(playlist) && shouldRecordTrack(track, playedTime))
                addTrack(track, playedTime, duration, playlist)
        }
    }

    private fun addTrack(track: Track, playedTime: Long, duration: Long, playlist: GenericPlaylist) {
        synchronized(this) {
            val now = Date().time
            val timeProgress = getTimeProgress(playedTime, duration)
            // The start time is estimated by going back playedTime from now.
            val playedAt = Date(now - playedTime)
            val recordableTrack = RecordableTrack(track.id, track.trackKey, playlist
                    .toAPIModel(), timeProgress, playedAt, track.isSpot)

            // An empty cache starts a new batch.
            val tracks: TracksRecorded = loadFromCache() ?: TracksRecorded()
            tracks.add(recordableTrack)
            saveOnCache(tracks)
            // A non-forced flush sends only once 5 records are pending.
            recordTracks(false)
        }
    }

    /**
     * The result is the played fraction rounded to four decimals: 30000 of 180000 gives 0.16667 ×
     * 10000 = 1666.7, rounded to 1667, which is 0.1667. A zero or negative input gives 0.0, and an
     * overrun gives 1.0.
     */
    private fun getTimeProgress(playedTime: Long, duration: Long) = if (playedTime > 0 && duration > 0)  {
        if (playedTime >= duration) 1.0 else
            (Math.round(playedTime/duration.toDouble() * 10000) / 10000.0)
    } else 0.0

    private fun recordTracks(force: Boolean) {
        synchronized(this) {

            val tracks = loadFromCache()
            val minimumSize = if (force) 1 else 5
            if (tracks == null || tracks.getRecordableTrackList().size < minimumSize) return

            val recordableTracks = tracks.getRecordableTrackList()
            // The cache is cleared before sending, so tracks added during the requests start a new
            // batch.
            saveOnCache(TracksRecorded())

            // Requests are sent with UTC as default timezone; the previous one is restored on each notification
            val defaultTimeZone = savedTimeZone ?: TimeZone.getDefault()
            savedTimeZone = defaultTimeZone
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

            Observable
                    .merge(recordTracksOf(recordableTracks), recordSpotsOf(recordableTracks))
                    .subscribeOnIo()
                    .doOnEach {
                        // The lock stops a flush from reading savedTimeZone while it is being
                        // cleared.
                        synchronized(this@TracksRecorder) {
                            TimeZone.setDefault(defaultTimeZone)
                            savedTimeZone = null
                        }
                    }
                    .subscribe({}, { logE("error on record tracks", it) })
        }
    }

    private fun recordTracksOf(recordableTracks: MutableList<RecordableTrack>): Observable<List<RecordableTrack>> {
        // This filter is the exact complement of the spot filter, so each record goes down one
        // path only. toList emits a single list, which is empty when there are no plain tracks.
        return Observable.from(recordableTracks)
                .filter { it.id == null || !it.isSpot }
                .toList()
                .doOnNext { tracks ->
                    oldPlayApi.recordTracks(RecordableTracksBody(tracks))
                            .subscribeOnIo()
                            .subscribe({}, { onRecordingFailed(tracks) })
                }
    }

    private fun recordSpotsOf(recordableTracks: MutableList<RecordableTrack>): Observable<RecordableTrack> {
        // Each spot with an id is sent as its own request, carrying its playlist id and playedAt.
        return Observable.from(recordableTracks)
                .filter { it.id != null && it.isSpot }
                .doOnNext { track ->

                    adsSpotApi.recordSpots(track.id, SpotRecord(arrayListOf(track.playlistId),
                            track.playedAt))
                            .subscribeOnIo()
                            .subscribe({}, { onRecordingFailed(listOf(track)) })
                }
    }

    /**
     * Failed records are appended to the cached batch, so they are sent again on a later flush.
     */
    internal fun onRecordingFailed(recordableTracks: List<RecordableTrack>) {
        synchronized(this) {
            val tracks = loadFromCache()
            tracks.getRecordableTrackList().addAll(recordableTracks)
            saveOnCache(tracks)
        }
    }

    companion object {
    }
}
