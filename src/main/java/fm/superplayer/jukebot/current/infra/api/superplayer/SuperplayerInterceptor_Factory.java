/*
 * Dagger factory for SuperplayerInterceptor, which is built from four dependencies: an Android
 * context, the app info cache, a synchronous cache of SuperplayerLocation values and the older
 * DeviceInfo helper. The constructor and create() only keep the providers. Each get() call
 * resolves all four providers and passes the values to newInstance, which calls the interceptor
 * constructor directly. The argument order is the same in create, the constructor, get and
 * newInstance, and it must stay aligned with the SuperplayerInterceptor constructor.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer;

import android.content.Context;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache;
import fm.superplayer.jukebot.current.model.SuperplayerLocation;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo;

import javax.inject.Provider;

public final class SuperplayerInterceptor_Factory implements Factory<SuperplayerInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  /**
   * The generic type must match the binding exactly: a SynchronousCache of any other element type
   * is a different Dagger key.
   */
  private final Provider<SynchronousCache<SuperplayerLocation>> locationCacheProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public SuperplayerInterceptor_Factory(
      Provider<Context> contextProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<SynchronousCache<SuperplayerLocation>> locationCacheProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.contextProvider = contextProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.locationCacheProvider = locationCacheProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SuperplayerInterceptor get() {
    // The four providers are read in order on every call, so each interceptor gets whatever those
    // bindings return at that moment, which may be fresh or shared instances.
    return newInstance(contextProvider.get(), appInfoCacheProvider.get(), locationCacheProvider.get(), deviceInfoProvider.get());
  }

  public static SuperplayerInterceptor_Factory create(
      Provider<Context> contextProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<SynchronousCache<SuperplayerLocation>> locationCacheProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new SuperplayerInterceptor_Factory(contextProvider, appInfoCacheProvider, locationCacheProvider, deviceInfoProvider);
  }

  /**
   * Static path for building the interceptor directly from already resolved values, passed in
   * constructor order.
   */
  public static SuperplayerInterceptor newInstance(Context context, AppInfoCache appInfoCache,
      SynchronousCache<SuperplayerLocation> locationCache, DeviceInfo deviceInfo) {
    return new SuperplayerInterceptor(context, appInfoCache, locationCache, deviceInfo);
  }
}
