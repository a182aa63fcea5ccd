/*
 * Dagger factory for ScreenInfo that builds it with no arguments and then sets its activity from
 * an Activity provider.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenInfo_Factory implements Factory<ScreenInfo> {
  private final Provider<Activity> activityProvider;

  public ScreenInfo_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * The activity field is injected right after construction, through ScreenInfo_MembersInjector.
   */
  @Override
  public ScreenInfo get() {
    ScreenInfo instance = newInstance();
    ScreenInfo_MembersInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the provider; each get() call on the result builds a new
   * ScreenInfo.
   */
  public static ScreenInfo_Factory create(Provider<Activity> activityProvider) {
    return new ScreenInfo_Factory(activityProvider);
  }

  public static ScreenInfo newInstance() {
    return new ScreenInfo();
  }
}
