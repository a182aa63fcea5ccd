/*
 * Carries a track's name, artist, album and playlist name, all kept by TrackInfoBaseEvent.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.Track;

public class UndoHateEvent extends TrackInfoBaseEvent {

    public UndoHateEvent(Track track, String playlistName, long playerPosition) {
        super(track, playlistName, playerPosition);
    }

}
