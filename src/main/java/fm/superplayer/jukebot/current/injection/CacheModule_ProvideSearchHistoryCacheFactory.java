/*
 * Supplies a SearchHistoryCache from CacheModule.provideSearchHistoryCache, which needs no other
 * bindings, and refuses a null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.SearchHistoryCache;

public final class CacheModule_ProvideSearchHistoryCacheFactory implements Factory<SearchHistoryCache> {
  private final CacheModule module;

  public CacheModule_ProvideSearchHistoryCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public SearchHistoryCache get() {
    // get() forwards to the static helper, so both entry points apply the same null check; no
    // instance is kept between calls.
    return provideSearchHistoryCache(module);
  }

  public static CacheModule_ProvideSearchHistoryCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideSearchHistoryCacheFactory(module);
  }

  public static SearchHistoryCache provideSearchHistoryCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchHistoryCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
