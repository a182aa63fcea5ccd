/*
 * Supplies a TrialCache by calling CacheModule.provideTrialCache, which has no dependencies, and
 * turns a null return into a NullPointerException.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache;

public final class CacheModule_ProvideTrialCacheFactory implements Factory<TrialCache> {
  private final CacheModule module;

  public CacheModule_ProvideTrialCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public TrialCache get() {
    return provideTrialCache(module);
  }

  /**
   * Equivalent to the constructor; it stores the module for later get() calls, and each of those
   * calls asks the module again.
   */
  public static CacheModule_ProvideTrialCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideTrialCacheFactory(module);
  }

  public static TrialCache provideTrialCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideTrialCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
