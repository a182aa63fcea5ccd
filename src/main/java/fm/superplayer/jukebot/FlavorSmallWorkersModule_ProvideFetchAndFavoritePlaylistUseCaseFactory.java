package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory implements Factory<FetchAndFavoritePlaylistUseCase> {
  public static FetchAndFavoritePlaylistUseCase provideFetchAndFavoritePlaylistUseCase(
      FlavorSmallWorkersModule instance, FetchAndFavoritePlaylistUseCaseImpl favoritePlaylistUseCaseImpl) {
    // The module call's result is ignored. The injected implementation is returned as
    // FetchAndFavoritePlaylistUseCase, and null throws NullPointerException.
    instance.provideFetchAndFavoritePlaylistUseCase(favoritePlaylistUseCaseImpl);
    return Preconditions.checkNotNull(favoritePlaylistUseCaseImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
