/*
 * Pairs a track with its progress and duration, and compares the track only by trackKey.
 */
package fm.superplayer.jukebot.current.model

data class TrackProgress(
    val track: fm.superplayer.jukebot.old.core.model.Track,
    val progress: Long,
    val duration: Long
) {
    /**
     * Both values must be positive, so progress 300 with duration 300 counts as the end, while 0
     * with 0 does not.
     */
    fun hasReachedEnd(): Boolean {
        return progress > 0 && duration > 0 && progress >= duration
    }

    override fun equals(other: Any?): Boolean {
        return other is TrackProgress &&
                track.trackKey == other.track.trackKey &&
                progress == other.progress &&
                duration == other.duration
    }

    /**
     * Built from the same three values as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = track.trackKey.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
}
