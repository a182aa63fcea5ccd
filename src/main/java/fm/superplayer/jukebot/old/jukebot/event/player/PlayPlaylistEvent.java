/*
 * Stateless event: the constructor takes a playlist and a list but keeps no fields.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.GenericPlaylist;

import java.util.List;

public class PlayPlaylistEvent {

    public PlayPlaylistEvent(GenericPlaylist playlist, List<GenericPlaylist> mixedPlaylist) {}
}
