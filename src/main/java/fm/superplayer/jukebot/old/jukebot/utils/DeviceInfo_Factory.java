/*
 * Dagger factory that builds DeviceInfo with its no-argument constructor and then sets its context
 * field from the provider.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  private final Provider<Context> contextProvider;

  public DeviceInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    // Construction and field injection are two steps; the instance is returned only after its
    // context is set.
    DeviceInfo instance = newInstance();
    DeviceInfo_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DeviceInfo_Factory create(Provider<Context> contextProvider) {
    return new DeviceInfo_Factory(contextProvider);
  }

  public static DeviceInfo newInstance() {
    return new DeviceInfo();
  }
}
