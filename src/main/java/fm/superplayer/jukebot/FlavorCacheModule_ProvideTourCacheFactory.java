/*
 * Supplies the TourFlavorCache binding to Dagger by calling the module's provideTourCache on each
 * get(). It has no dependencies, keeps no result, and turns a null result into a
 * NullPointerException.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.TourFlavorCache;

public final class FlavorCacheModule_ProvideTourCacheFactory implements Factory<TourFlavorCache> {
  private final FlavorCacheModule module;

  public FlavorCacheModule_ProvideTourCacheFactory(FlavorCacheModule module) {
    this.module = module;
  }

  @Override
  public TourFlavorCache get() {
    return provideTourCache(module);
  }

  public static FlavorCacheModule_ProvideTourCacheFactory create(FlavorCacheModule module) {
    return new FlavorCacheModule_ProvideTourCacheFactory(module);
  }

  /**
   * Static, so a caller holding only the module can obtain the cache without building a factory.
   */
  public static TourFlavorCache provideTourCache(FlavorCacheModule instance) {
    return Preconditions.checkNotNull(instance.provideTourCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
