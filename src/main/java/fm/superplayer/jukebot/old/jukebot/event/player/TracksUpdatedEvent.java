/*
 * Stateless event: the constructor takes a track list and stores none of it.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.core.model.Track;

import java.util.List;

public class TracksUpdatedEvent {

    public TracksUpdatedEvent(List<Track> tracks) {}

}
