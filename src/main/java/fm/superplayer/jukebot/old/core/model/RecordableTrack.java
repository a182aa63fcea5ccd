/*
 * Holds one played track with its playlist reduced to an id and a source Entity built from the
 * playlist's type and key.
 */
package fm.superplayer.jukebot.old.core.model;

import fm.superplayer.jukebot.old.api.model.GenericPlaylist;

import java.util.Date;

public class RecordableTrack {
    public String id;
    public String trackKey;
    public String playlistId;
    public Entity source;
    public double timeProgress;
    public Date playedAt;
    public boolean isSpot;

    /**
     * playlist must not be null, since its id, type and key are read here.
     */
    public RecordableTrack(String id, String trackKey, GenericPlaylist playlist, double timeProgress, Date playedAt, boolean isSpot) {
        this.id = id;
        this.trackKey = trackKey;
        this.playlistId = playlist.getId();
        this.source = new Entity(playlist.getType(), playlist.getKey());
        this.timeProgress = timeProgress;
        this.playedAt = playedAt;
        this.isSpot = isSpot;
    }
}
