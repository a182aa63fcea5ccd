package fm.superplayer.jukebot.old.jukebot.utils;

import android.app.Activity;

import dagger.MembersInjector;

public final class ScreenInfo_MembersInjector implements MembersInjector<ScreenInfo> {
  /**
   * Sets the field directly, so ScreenInfo.activity must not be private.
   */
  public static void injectActivity(ScreenInfo instance, Activity activity) {
    instance.activity = activity;
  }
}
