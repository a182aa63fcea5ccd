package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MusicListAdapter, pulling fresh values from both providers.
 */
public final class MusicListAdapter_Factory implements Factory<MusicListAdapter> {
  private final Provider<Activity> activityProvider;

  private final Provider<FragmentManager> managerProvider;

  public MusicListAdapter_Factory(
      Provider<Activity> activityProvider, Provider<FragmentManager> managerProvider) {
    this.activityProvider = activityProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public MusicListAdapter get() {
    return newInstance(activityProvider.get(), managerProvider.get());
  }

  public static MusicListAdapter_Factory create(
      Provider<Activity> activityProvider, Provider<FragmentManager> managerProvider) {
    return new MusicListAdapter_Factory(activityProvider, managerProvider);
  }

  public static MusicListAdapter newInstance(Activity activity, FragmentManager manager) {
    return new MusicListAdapter(activity, manager);
  }
}
