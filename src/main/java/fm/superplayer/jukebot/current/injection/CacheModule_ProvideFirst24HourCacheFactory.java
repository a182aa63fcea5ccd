/*
 * Supplies a First24HourCache by delegating to CacheModule.provideFirst24HourCache, with no
 * further dependencies, and refuses a null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;

public final class CacheModule_ProvideFirst24HourCacheFactory implements Factory<First24HourCache> {
  private final CacheModule module;

  public CacheModule_ProvideFirst24HourCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public First24HourCache get() {
    return provideFirst24HourCache(module);
  }

  public static CacheModule_ProvideFirst24HourCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideFirst24HourCacheFactory(module);
  }

  /**
   * Static, so callers holding only the module can obtain the cache without a factory instance;
   * the null check runs on both paths.
   */
  public static First24HourCache provideFirst24HourCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideFirst24HourCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
