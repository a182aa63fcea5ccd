/*
 * Shared base for the platform remote-control variants. It holds the context and starts a
 * cover-art load for a track through a new TrackBitmapLoader each time.
 */
package fm.superplayer.jukebot.old.jukebot.player.remoteControl;

import android.content.Context;

import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.jukebot.utils.TrackBitmapLoader;

abstract class BaseRemoteControl implements RemoteControl {

    private final Context context;

    BaseRemoteControl(Context context) {
        this.context = context;
    }

    /**
     * connected is passed straight through to the loader, and the result arrives through the
     * callback.
     */
    void startBitmapLoad(Track track, boolean connected, TrackBitmapLoader.Callback callback) {
        TrackBitmapLoader trackCoverRetriever = new TrackBitmapLoader(context);
        trackCoverRetriever.load(track, connected, callback);
    }

    public Context getContext() {
        return context;
    }
}
