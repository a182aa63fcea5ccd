/*
 * Supplies the DeviceInfo binding: each get call first pulls a DeviceInfoImpl from the injected
 * provider, then passes it to ApplicationModule.provideDeviceInfo, whose return value becomes the
 * interface-typed result. Nothing is cached in this class, so whether callers share one instance
 * depends on the provider and the module method.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo;
import fm.superplayer.jukebot.current.infra.device.DeviceInfoImpl;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final ApplicationModule module;

  /**
   * Held as a Provider rather than an instance, so a DeviceInfoImpl is requested only when get
   * runs, not when the factory is built.
   */
  private final Provider<DeviceInfoImpl> deviceInfoImplProvider;

  public ApplicationModule_ProvideDeviceInfoFactory(ApplicationModule module,
      Provider<DeviceInfoImpl> deviceInfoImplProvider) {
    this.module = module;
    this.deviceInfoImplProvider = deviceInfoImplProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(module, deviceInfoImplProvider.get());
  }

  public static ApplicationModule_ProvideDeviceInfoFactory create(ApplicationModule module,
      Provider<DeviceInfoImpl> deviceInfoImplProvider) {
    return new ApplicationModule_ProvideDeviceInfoFactory(module, deviceInfoImplProvider);
  }

  public static DeviceInfo provideDeviceInfo(ApplicationModule module, DeviceInfoImpl deviceInfo) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(module.provideDeviceInfo(deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
