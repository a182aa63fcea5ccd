/*
 * Supplies the tour cache binding for this flavor, backed by TourSharedCache.
 */
package fm.superplayer.jukebot

import dagger.Module
import dagger.Provides
import fm.superplayer.jukebot.current.domain.workers.cache.TourFlavorCache
import fm.superplayer.jukebot.current.infra.cache.TourSharedCache
import javax.inject.Singleton

@Module
class FlavorCacheModule {
  /**
   * TourSharedCache is returned as a value rather than constructed, so every injection gets that
   * same reference.
   */
  @Provides @Singleton fun provideTourCache(): TourFlavorCache = TourSharedCache
}
