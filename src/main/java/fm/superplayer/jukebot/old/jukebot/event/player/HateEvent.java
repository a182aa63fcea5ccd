/*
 * Carries a track's name, artist and album plus a playlist name, all stored by TrackInfoBaseEvent.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.Track;

public class HateEvent extends TrackInfoBaseEvent {

    public HateEvent(Track track, String playlistName, long playerPosition) {
        super(track, playlistName, playerPosition);
    }

}
