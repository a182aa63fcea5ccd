/*
 * Dagger factory for PlaylistArtistsAdapter. Each get call takes an Activity from the provider and
 * passes it to newInstance, so every call builds a new adapter. Because newInstance is in the
 * adapter's package, it can call the package-private constructor.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistArtistsAdapter_Factory implements Factory<PlaylistArtistsAdapter> {
    private final Provider<Activity> contextProvider;

    public PlaylistArtistsAdapter_Factory(Provider<Activity> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PlaylistArtistsAdapter get() {
      return newInstance(contextProvider.get());
    }

    public static PlaylistArtistsAdapter_Factory create(Provider<Activity> contextProvider) {
        return new PlaylistArtistsAdapter_Factory(contextProvider);
    }

    public static PlaylistArtistsAdapter newInstance(Activity context) {
        return new PlaylistArtistsAdapter(context);
    }
}
