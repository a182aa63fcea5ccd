/*
 * Supplies a DownloadProgressListener. get() resolves a DownloadProgressListenerImpl from
 * implProvider and hands it to CacheModule.provideDownloadedPlaylistRepository. The module's
 * non-null result is returned as the interface type. Consumers therefore depend on
 * DownloadProgressListener, and the module decides which object backs it.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.current.infra.download.DownloadProgressListenerImpl;

import javax.inject.Provider;

public final class CacheModule_ProvideDownloadedPlaylistRepositoryFactory implements Factory<DownloadProgressListener> {
  private final CacheModule module;

  /**
   * Resolved again on each get() call. Whether that yields a new or a shared impl depends on how
   * this provider is scoped, because this class stores none.
   */
  private final Provider<DownloadProgressListenerImpl> implProvider;

  public CacheModule_ProvideDownloadedPlaylistRepositoryFactory(CacheModule module,
      Provider<DownloadProgressListenerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public DownloadProgressListener get() {
    return provideDownloadedPlaylistRepository(module, implProvider.get());
  }

  public static CacheModule_ProvideDownloadedPlaylistRepositoryFactory create(CacheModule module,
      Provider<DownloadProgressListenerImpl> implProvider) {
    return new CacheModule_ProvideDownloadedPlaylistRepositoryFactory(module, implProvider);
  }

  public static DownloadProgressListener provideDownloadedPlaylistRepository(
      CacheModule instance, DownloadProgressListenerImpl impl) {
    return Preconditions.checkNotNull(instance.provideDownloadedPlaylistRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
