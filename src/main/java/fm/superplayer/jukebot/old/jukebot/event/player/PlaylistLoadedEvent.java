/*
 * Stateless event: the constructor takes a playlist, mix playlists and tracks, and keeps no
 * fields.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;

import java.util.List;

public class PlaylistLoadedEvent {

    public PlaylistLoadedEvent(GenericPlaylist playlist, List<GenericPlaylist> mixPlaylists, List<Track> tracks) {}

}
