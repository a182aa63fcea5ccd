/*
 * Dagger factory for RealmAccountCache, whose only dependency is the AppInfoCache. create() stores
 * the provider. Each get() resolves it and calls newInstance, which runs the RealmAccountCache
 * constructor.
 */
package fm.superplayer.jukebot.current.infra.cache;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;

import javax.inject.Provider;

public final class RealmAccountCache_Factory implements Factory<RealmAccountCache> {
  private final Provider<AppInfoCache> appInfoCacheProvider;

  public RealmAccountCache_Factory(Provider<AppInfoCache> appInfoCacheProvider) {
    this.appInfoCacheProvider = appInfoCacheProvider;
  }

  @Override
  public RealmAccountCache get() {
    // The AppInfoCache is resolved again on each call, so two caches built here share it only if
    // the AppInfoCache binding returns the same instance.
    return newInstance(appInfoCacheProvider.get());
  }

  public static RealmAccountCache_Factory create(Provider<AppInfoCache> appInfoCacheProvider) {
    return new RealmAccountCache_Factory(appInfoCacheProvider);
  }

  public static RealmAccountCache newInstance(AppInfoCache appInfoCache) {
    return new RealmAccountCache(appInfoCache);
  }
}
