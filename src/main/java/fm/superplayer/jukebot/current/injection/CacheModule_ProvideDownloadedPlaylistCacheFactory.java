/*
 * Supplies a DownloadedPlaylistCache by calling CacheModule.provideDownloadedPlaylistCache, which
 * takes no dependencies; get() and the static helper share one path.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;

public final class CacheModule_ProvideDownloadedPlaylistCacheFactory implements Factory<DownloadedPlaylistCache> {
  private final CacheModule module;

  public CacheModule_ProvideDownloadedPlaylistCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public DownloadedPlaylistCache get() {
    return provideDownloadedPlaylistCache(module);
  }

  /**
   * Static equivalent of the constructor; the factory keeps only the module, since this binding
   * needs no other provider.
   */
  public static CacheModule_ProvideDownloadedPlaylistCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideDownloadedPlaylistCacheFactory(module);
  }

  public static DownloadedPlaylistCache provideDownloadedPlaylistCache(CacheModule instance) {
    // checkNotNull passes a non-null cache through unchanged and throws NullPointerException with
    // this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDownloadedPlaylistCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
