/*
 * Supplies a PlayerLimiterCache by delegating to CacheModule.providePlayerLimiterCache. The bound
 * type comes from the infra.cache package rather than the domain cache interfaces.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache;

public final class CacheModule_ProvidePlayerLimiterCacheFactory implements Factory<PlayerLimiterCache> {
  private final CacheModule module;

  public CacheModule_ProvidePlayerLimiterCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public PlayerLimiterCache get() {
    return providePlayerLimiterCache(module);
  }

  public static CacheModule_ProvidePlayerLimiterCacheFactory create(CacheModule module) {
    return new CacheModule_ProvidePlayerLimiterCacheFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so injection sites
   * never receive null from this binding.
   */
  public static PlayerLimiterCache providePlayerLimiterCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.providePlayerLimiterCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
