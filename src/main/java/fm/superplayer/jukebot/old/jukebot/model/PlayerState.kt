/*
 * Holds the player's current track, playlist, flags and timing as one mutable object. Every alter
 * method changes fields in place and returns this, so a caller can pass the same instance straight
 * to an observer. Setters are private, so after construction these methods are the only way to
 * change it. The no-argument constructor gives the startup state: loading, not playing, no track,
 * every time null.
 */
package fm.superplayer.jukebot.old.jukebot.model

import fm.superplayer.jukebot.current.model.TrackProgress
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import java.util.Date

class PlayerState(currentTrack: Track?,
                  currentPlaylist: GenericPlaylist?,
                  isLoading : Boolean,
                  isPlaying : Boolean,
                  startTime : Long?,
                  pauseTime : Long?,
                  endTime : Long?,
                  musicProgress: Long?,
                  isLoved: Boolean,
                  isHated: Boolean,
                  trackProgress: TrackProgress?) {

    var currentTrack: Track? = currentTrack
        private set
    var currentPlaylist: GenericPlaylist? = currentPlaylist
        private set
    var isLoading = isLoading
        private set
    var isPlaying = isPlaying
        private set
    var startTime = startTime
        private set
    var pauseTime = pauseTime
        private set
    var endTime = endTime
        private set
    var musicProgress = musicProgress
        private set
    var isLoved = isLoved
        private set
    var isHated = isHated
        private set
    var trackProgress = trackProgress
        private set

    /**
     * These are the startup values, and isLoading stays true until alterPlayingState or
     * alterDuration clears it.
     */
    constructor(): this(currentTrack = null,
            currentPlaylist = null,
            isLoading = true,
            isPlaying = false,
            startTime = null,
            pauseTime = null,
            endTime = null,
            musicProgress = null,
            isLoved = false,
            isHated = false,
            trackProgress = null)

    /**
     * Pausing stamps pauseTime with wall-clock epoch milliseconds, while resuming leaves the old
     * stamp. For example, alterPlayingState(false) gives isPlaying false, isLoading false and
     * pauseTime set to now.
     */
    fun alterPlayingState(isPlaying: Boolean) : PlayerState {
        this.isPlaying = isPlaying
        this.isLoading = false
        if(!this.isPlaying)
            this.pauseTime = Date().time
        return this
    }

    /**
     * Switching track marks it loading and resets the three times to 0, not null. musicProgress
     * and trackProgress keep their old values until alterDuration or update replaces them.
     */
    fun alterTrack(track: Track, playlist: GenericPlaylist, isLoved: Boolean, isHated: Boolean) : PlayerState {
        this.currentTrack = track
        this.currentPlaylist = playlist
        this.isLoading = true
        this.startTime = 0
        this.pauseTime = 0
        this.endTime = 0
        this.isLoved = isLoved
        this.isHated = isHated
        return this
    }

    fun alterDuration(startTime: Long, endTime: Long, musicProgress: Long) : PlayerState {
        this.isLoading = false
        this.startTime = startTime
        this.endTime = endTime
        this.musicProgress = musicProgress
        return this
    }

    fun update(trackProgress: TrackProgress?) : PlayerState {
        this.trackProgress = trackProgress
        return this
    }

    /**
     * Sets only the love flag, and keeping love and hate exclusive is left to the caller.
     */
    fun alterLoveState(isLoved: Boolean, musicProgress: Long) : PlayerState {
        this.isLoved = isLoved
        this.musicProgress = musicProgress
        return this
    }

    fun alterHatedState(isHated: Boolean, musicProgress: Long) : PlayerState {
        this.isHated = isHated
        this.musicProgress = musicProgress
        return this
    }
}
