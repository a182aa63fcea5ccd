package fm.superplayer.jukebot.old.jukebot.utils;

import dagger.internal.Factory;

public final class ScreenInfo_Factory implements Factory<ScreenInfo> {
  /**
   * The activity field is not injected here. It is set only through ScreenInfo_MembersInjector.
   */
  @Override
  public ScreenInfo get() {
    ScreenInfo instance = newInstance();
    return instance;
  }

  public static ScreenInfo newInstance() {
    return new ScreenInfo();
  }
}
