/*
 * Supplies a PromotionCache by delegating to CacheModule.providePromotionCache and rejecting a
 * null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache;

public final class CacheModule_ProvidePromotionCacheFactory implements Factory<PromotionCache> {
  private final CacheModule module;

  public CacheModule_ProvidePromotionCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public PromotionCache get() {
    // There is no memoization here: each call reaches the module again.
    return providePromotionCache(module);
  }

  /**
   * Static counterpart of the constructor; the factory keeps only the module, since this binding
   * needs no other provider.
   */
  public static CacheModule_ProvidePromotionCacheFactory create(CacheModule module) {
    return new CacheModule_ProvidePromotionCacheFactory(module);
  }

  public static PromotionCache providePromotionCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.providePromotionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
