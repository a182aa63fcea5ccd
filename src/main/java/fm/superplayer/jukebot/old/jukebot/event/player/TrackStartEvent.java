/*
 * Holds a track's name, artist, album and playlist name through TrackInfoBaseEvent and adds
 * nothing.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.Track;

public class TrackStartEvent extends TrackInfoBaseEvent {

    public TrackStartEvent(Track track, String playlistName, long playerPosition) {
        super(track, playlistName, playerPosition);
    }

}
