package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;

import dagger.MembersInjector;

public final class DeviceInfo_MembersInjector implements MembersInjector<DeviceInfo> {
  /**
   * Sets the field directly, so DeviceInfo.context must not be private.
   */
  public static void injectContext(DeviceInfo instance, Context context) {
    instance.context = context;
  }
}
