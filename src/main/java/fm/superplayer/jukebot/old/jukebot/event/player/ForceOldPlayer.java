package fm.superplayer.jukebot.old.jukebot.event.player;

/**
 * Posted when a track keeps failing on the new player and playback falls back to the old one;
 * carries the failing track's details like a TrackErrorEvent.
 */
public class ForceOldPlayer extends TrackErrorEvent {

    public ForceOldPlayer(String id, String trackName, String trackAlbum, String trackUrl, String artist, String playlist) {
        super(id, trackName, trackAlbum, trackUrl, artist, playlist);
    }

}
