/*
 * Keeps only the playlist passed to the constructor and returns it from getPlaylist. The track
 * argument is not stored, so the event exposes no track.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;

public class PlayMusicEvent {

    private final GenericPlaylist playlist;

    public PlayMusicEvent(Track track, GenericPlaylist playlist) {
        this.playlist = playlist;
    }

    public GenericPlaylist getPlaylist() {
        return playlist;
    }

}
