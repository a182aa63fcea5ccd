/*
 * Base for the track events. At construction it copies the name, artist and album out of the
 * Track, along with the playlist name. The strings are held by the event, so later reassignments
 * of the Track's fields do not reach it.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.Track;

public abstract class TrackInfoBaseEvent {

    private String trackName;
    private String artistName;
    private String albumName;
    private String playlistName;

    /**
     * track must not be null, because its getters are called without a check and a null throws
     * NullPointerException.
     */
    protected TrackInfoBaseEvent(Track track, String playlistName, long playerPosition) {
        this.trackName = track.getName();
        this.artistName = track.getArtist();
        this.albumName = track.getAlbum();
        this.playlistName = playlistName;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getPlaylistName() {
        return playlistName;
    }

}
