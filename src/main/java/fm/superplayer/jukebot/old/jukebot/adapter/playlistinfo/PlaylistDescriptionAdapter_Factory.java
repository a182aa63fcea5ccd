package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Builds the description adapter; newInstance hands the given Activity straight to the
 * constructor.
 */
public final class PlaylistDescriptionAdapter_Factory implements Factory<PlaylistDescriptionAdapter> {
    @Override
    public PlaylistDescriptionAdapter get() {
      return newInstance((Activity) null);
    }

    public static PlaylistDescriptionAdapter newInstance(Activity context) {
        return new PlaylistDescriptionAdapter(context);
    }
}
