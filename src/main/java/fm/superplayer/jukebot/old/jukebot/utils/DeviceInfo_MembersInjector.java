/*
 * Sets the context field of an existing DeviceInfo from a Context provider, the same assignment
 * DeviceInfo_Factory makes after construction.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfo_MembersInjector implements MembersInjector<DeviceInfo> {
  private final Provider<Context> contextProvider;

  public DeviceInfo_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DeviceInfo instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Direct field write, so DeviceInfo.context must be visible within this package.
   */
  public static void injectContext(DeviceInfo instance, Context context) {
    instance.context = context;
  }
}
