package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory implements Factory<FetchAndDownloadPlaylistUseCase> {
  public static FetchAndDownloadPlaylistUseCase provideFetchAndDownloadPlaylistUseCase(
      FlavorSmallWorkersModule instance, FetchAndDownloadPlaylistUseCaseImpl downloadPlaylistUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFetchAndDownloadPlaylistUseCase(downloadPlaylistUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
