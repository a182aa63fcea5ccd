/*
 * Read-only holder for a row of playlists with a name, a title and a reason Entity; no code here
 * sets these fields.
 */
package fm.superplayer.jukebot.old.api.model;

import java.util.List;

public class PlaylistsHorizontalRow {
    List<GenericPlaylist> items;
    String name;
    String title;
    Entity reason;

    public Entity getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public List<GenericPlaylist> getItems() {
        return items;
    }
}
