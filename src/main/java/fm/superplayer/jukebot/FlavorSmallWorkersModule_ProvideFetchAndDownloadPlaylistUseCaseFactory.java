/*
 * Binds FetchAndDownloadPlaylistUseCase. get() pulls a FetchAndDownloadPlaylistUseCaseImpl from
 * downloadPlaylistUseCaseImplProvider and runs it through
 * FlavorSmallWorkersModule.provideFetchAndDownloadPlaylistUseCase, returning the non-null result.
 * The factory stores nothing else, so each get() redoes the lookup and the module call.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCaseImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory implements Factory<FetchAndDownloadPlaylistUseCase> {
  private final FlavorSmallWorkersModule module;

  /**
   * Provider of the concrete use case; despite the shorter field name, it yields
   * FetchAndDownloadPlaylistUseCaseImpl.
   */
  private final Provider<FetchAndDownloadPlaylistUseCaseImpl> downloadPlaylistUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory(FlavorSmallWorkersModule module,
      Provider<FetchAndDownloadPlaylistUseCaseImpl> downloadPlaylistUseCaseImplProvider) {
    this.module = module;
    this.downloadPlaylistUseCaseImplProvider = downloadPlaylistUseCaseImplProvider;
  }

  @Override
  public FetchAndDownloadPlaylistUseCase get() {
    // A failure from the provider propagates before the module method runs; a null from the module
    // method fails afterwards, in the static method.
    return provideFetchAndDownloadPlaylistUseCase(module, downloadPlaylistUseCaseImplProvider.get());
  }

  public static FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory create(FlavorSmallWorkersModule module,
      Provider<FetchAndDownloadPlaylistUseCaseImpl> downloadPlaylistUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory(module, downloadPlaylistUseCaseImplProvider);
  }

  /**
   * Callable directly when the implementation is already available, with the same null rejection.
   */
  public static FetchAndDownloadPlaylistUseCase provideFetchAndDownloadPlaylistUseCase(
      FlavorSmallWorkersModule instance, FetchAndDownloadPlaylistUseCaseImpl downloadPlaylistUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFetchAndDownloadPlaylistUseCase(downloadPlaylistUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
