package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Builds the artists adapter; newInstance hands the given Activity straight to the package-private
 * constructor.
 */
public final class PlaylistArtistsAdapter_Factory implements Factory<PlaylistArtistsAdapter> {
    @Override
    public PlaylistArtistsAdapter get() {
      return newInstance((Activity) null);
    }

    public static PlaylistArtistsAdapter newInstance(Activity context) {
        return new PlaylistArtistsAdapter(context);
    }
}
