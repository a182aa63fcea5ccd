/*
 * Supplies a FavoritesCache from CacheModule.provideFavoritesCache, which takes no arguments. A
 * null from the module makes get() throw NullPointerException instead of injecting null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache;

public final class CacheModule_ProvideFavoritesCacheFactory implements Factory<FavoritesCache> {
  private final CacheModule module;

  public CacheModule_ProvideFavoritesCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public FavoritesCache get() {
    return provideFavoritesCache(module);
  }

  /**
   * Static entry equivalent to the constructor; it holds the module so that later get() calls can
   * delegate to it.
   */
  public static CacheModule_ProvideFavoritesCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideFavoritesCacheFactory(module);
  }

  public static FavoritesCache provideFavoritesCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideFavoritesCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
