/*
 * Records a skipped track, its playlist and the user-skip flag given by the caller, and returns
 * each through a getter. The constructor also takes a position and a duration in milliseconds,
 * which no field holds.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;

public class SkipTrackEvent {

    private Track skippedTrack;
    private GenericPlaylist playlist;
    private boolean isUserSkip;

    public SkipTrackEvent(Track skippedTrack, long positionMs, long durationMs, GenericPlaylist playlist, boolean isUserSkip) {
        this.skippedTrack = skippedTrack;
        this.playlist = playlist;
        this.isUserSkip = isUserSkip;
    }

    public Track getSkippedTrack() {
        return skippedTrack;
    }

    public GenericPlaylist getPlaylist() {
        return playlist;
    }

    public boolean isUserSkip() {
        return isUserSkip;
    }

}
