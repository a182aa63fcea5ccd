/*
 * Exposes the GenericPlaylist held in its private playlist field through Wrapper.get().
 */
package fm.superplayer.jukebot.old.api.model;

public class PlaylistWrapper implements Wrapper<GenericPlaylist> {

    private GenericPlaylist playlist;

    @Override
    public GenericPlaylist get() {
        return playlist;
    }
}
