/*
 * Assigns the activity field of an existing ScreenInfo from a provider; ScreenInfo_Factory reuses
 * the static injectActivity after construction.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenInfo_MembersInjector implements MembersInjector<ScreenInfo> {
  private final Provider<Activity> activityProvider;

  public ScreenInfo_MembersInjector(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(ScreenInfo instance) {
    injectActivity(instance, activityProvider.get());
  }

  /**
   * Writes the field directly, so it cannot be private in ScreenInfo.
   */
  public static void injectActivity(ScreenInfo instance, Activity activity) {
    instance.activity = activity;
  }
}
