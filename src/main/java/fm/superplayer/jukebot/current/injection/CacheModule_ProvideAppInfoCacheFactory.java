/*
 * Supplies an AppInfoCache to the Dagger graph by resolving an AppWrapper from its provider and
 * passing it to CacheModule.provideAppInfoCache. Each get() call resolves the wrapper again and
 * turns a null result into a NullPointerException.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.infra.cache.AppWrapper;

import javax.inject.Provider;

public final class CacheModule_ProvideAppInfoCacheFactory implements Factory<AppInfoCache> {
  private final CacheModule module;

  private final Provider<AppWrapper> appWrapperProvider;

  public CacheModule_ProvideAppInfoCacheFactory(CacheModule module,
      Provider<AppWrapper> appWrapperProvider) {
    this.module = module;
    this.appWrapperProvider = appWrapperProvider;
  }

  @Override
  public AppInfoCache get() {
    // The wrapper is fetched before the module method runs, so an exception from the provider ends
    // the call before CacheModule is reached.
    return provideAppInfoCache(module, appWrapperProvider.get());
  }

  public static CacheModule_ProvideAppInfoCacheFactory create(CacheModule module,
      Provider<AppWrapper> appWrapperProvider) {
    return new CacheModule_ProvideAppInfoCacheFactory(module, appWrapperProvider);
  }

  public static AppInfoCache provideAppInfoCache(CacheModule instance, AppWrapper appWrapper) {
    return Preconditions.checkNotNull(instance.provideAppInfoCache(appWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
