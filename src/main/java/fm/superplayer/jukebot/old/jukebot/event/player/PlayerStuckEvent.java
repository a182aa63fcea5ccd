/*
 * A TrackErrorEvent subtype that passes its track details to TrackErrorEvent and stores nothing of
 * its own.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

public class PlayerStuckEvent extends TrackErrorEvent {

    public PlayerStuckEvent(String id, String trackName, String trackUrl, String trackAlbum, String artist, String playlist, boolean userInteraction) {
        super(id, trackName, trackUrl, trackAlbum, artist, playlist);
    }

}
