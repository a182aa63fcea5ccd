/*
 * Holds a playlist and a list of mixed playlists, both given at construction, and returns them
 * unchanged through getters. There are no setters, so both stay as passed in, including null.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.GenericPlaylist;

import java.util.List;

public class MixPlaylistEvent {

    private GenericPlaylist playlist;
    private List<GenericPlaylist> mixedPlaylists;

    public MixPlaylistEvent(GenericPlaylist playlist, List<GenericPlaylist> mixedPlaylists) {
        this.playlist = playlist;
        this.mixedPlaylists = mixedPlaylists;
    }

    public GenericPlaylist getPlaylist() {
        return playlist;
    }

    public List<GenericPlaylist> getMixedPlaylists() {
        return mixedPlaylists;
    }

}
