package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory implements Factory<FetchAndFavoritePlaylistUseCase> {
  public static FetchAndFavoritePlaylistUseCase provideFetchAndFavoritePlaylistUseCase(
      FlavorSmallWorkersModule instance, FetchAndFavoritePlaylistUseCaseImpl favoritePlaylistUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFetchAndFavoritePlaylistUseCase(favoritePlaylistUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
