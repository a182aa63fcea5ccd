/*
 * Dagger factory for PlaylistDescriptionAdapter. get takes an Activity from the provider on every
 * call and hands it to newInstance, so each call builds a separate adapter. create wraps a
 * provider in a new factory, and newInstance can also be called directly with an Activity.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistDescriptionAdapter_Factory implements Factory<PlaylistDescriptionAdapter> {
    private final Provider<Activity> contextProvider;

    public PlaylistDescriptionAdapter_Factory(Provider<Activity> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PlaylistDescriptionAdapter get() {
      return newInstance(contextProvider.get());
    }

    public static PlaylistDescriptionAdapter_Factory create(Provider<Activity> contextProvider) {
        return new PlaylistDescriptionAdapter_Factory(contextProvider);
    }

    public static PlaylistDescriptionAdapter newInstance(Activity context) {
        return new PlaylistDescriptionAdapter(context);
    }
}
