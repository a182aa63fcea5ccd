/*
 * Supplies a LastResultCache by asking CacheModule.provideLastResultCache, with no other inputs;
 * get() adds no caching of its own.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.LastResultCache;

public final class CacheModule_ProvideLastResultCacheFactory implements Factory<LastResultCache> {
  private final CacheModule module;

  public CacheModule_ProvideLastResultCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public LastResultCache get() {
    // Every call goes back to the module, so any reuse of a single LastResultCache instance must
    // come from the module or the surrounding component.
    return provideLastResultCache(module);
  }

  public static CacheModule_ProvideLastResultCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideLastResultCacheFactory(module);
  }

  public static LastResultCache provideLastResultCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideLastResultCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
