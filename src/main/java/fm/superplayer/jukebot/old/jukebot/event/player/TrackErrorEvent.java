/*
 * Stores a track's name, album, URL and artist plus a playlist name as plain strings, and returns
 * each through a getter. The id argument is not kept, so no getter returns it.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

public class TrackErrorEvent {

    /**
     * These fields are package-private and not final, so subclasses and other classes in this
     * package can read or reassign them directly.
     */
    String trackName;
    String trackAlbum;
    String trackUrl;
    String artist;
    String playlist;

    public TrackErrorEvent(String id, String trackName, String trackAlbum, String trackUrl, String artist, String playlist) {
        this.trackName = trackName;
        this.trackAlbum = trackAlbum;
        this.trackUrl = trackUrl;
        this.artist = artist;
        this.playlist = playlist;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackAlbum() {
        return trackAlbum;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getArtist() {
        return artist;
    }

    public String getPlaylist() {
        return playlist;
    }

}
