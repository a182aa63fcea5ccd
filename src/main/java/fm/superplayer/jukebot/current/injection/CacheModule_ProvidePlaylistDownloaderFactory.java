/*
 * Binds the PlaylistDownloader interface to the object that CacheModule.providePlaylistDownloader
 * returns when given a PlaylistDownloaderImpl. get() resolves the impl from implProvider first. It
 * then calls the module through the static helper, which rejects a null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.PlaylistDownloader;
import fm.superplayer.jukebot.current.infra.cache.PlaylistDownloaderImpl;

import javax.inject.Provider;

public final class CacheModule_ProvidePlaylistDownloaderFactory implements Factory<PlaylistDownloader> {
  private final CacheModule module;

  /**
   * Supplies the concrete downloader and is queried on every get(), so its scoping decides whether
   * consumers share one instance.
   */
  private final Provider<PlaylistDownloaderImpl> implProvider;

  public CacheModule_ProvidePlaylistDownloaderFactory(CacheModule module,
      Provider<PlaylistDownloaderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PlaylistDownloader get() {
    return providePlaylistDownloader(module, implProvider.get());
  }

  public static CacheModule_ProvidePlaylistDownloaderFactory create(CacheModule module,
      Provider<PlaylistDownloaderImpl> implProvider) {
    return new CacheModule_ProvidePlaylistDownloaderFactory(module, implProvider);
  }

  public static PlaylistDownloader providePlaylistDownloader(CacheModule instance,
      PlaylistDownloaderImpl impl) {
    return Preconditions.checkNotNull(instance.providePlaylistDownloader(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
