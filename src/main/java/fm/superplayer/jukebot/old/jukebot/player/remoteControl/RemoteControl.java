/*
 * Contract for system media controls: setup announces a track, setPlaybackState reports status
 * changes, and onDestroy releases them.
 */
package fm.superplayer.jukebot.old.jukebot.player.remoteControl;

import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.jukebot.player.PlayerStatus;

public interface RemoteControl {
    void setup(Track currentTrack, boolean preloadAlbumArt);

    void setPlaybackState(PlayerStatus status);

    void onDestroy();
}
