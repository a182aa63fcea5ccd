/*
 * Dagger factory for FetchAndFavoritePlaylistUseCase. It resolves a
 * FetchAndFavoritePlaylistUseCaseImpl through favoritePlaylistUseCaseImplProvider and hands it to
 * FlavorSmallWorkersModule.provideFetchAndFavoritePlaylistUseCase. The constructor and create
 * record only the module and provider, and each get() performs the lookup and module call again
 * because no result is cached.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCaseImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory implements Factory<FetchAndFavoritePlaylistUseCase> {
  private final FlavorSmallWorkersModule module;

  /**
   * Read only in get(), so creating the factory does not build the use case.
   */
  private final Provider<FetchAndFavoritePlaylistUseCaseImpl> favoritePlaylistUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory(FlavorSmallWorkersModule module,
      Provider<FetchAndFavoritePlaylistUseCaseImpl> favoritePlaylistUseCaseImplProvider) {
    this.module = module;
    this.favoritePlaylistUseCaseImplProvider = favoritePlaylistUseCaseImplProvider;
  }

  @Override
  public FetchAndFavoritePlaylistUseCase get() {
    return provideFetchAndFavoritePlaylistUseCase(module, favoritePlaylistUseCaseImplProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same arguments.
   */
  public static FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory create(FlavorSmallWorkersModule module,
      Provider<FetchAndFavoritePlaylistUseCaseImpl> favoritePlaylistUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory(module, favoritePlaylistUseCaseImplProvider);
  }

  /**
   * Takes an already-resolved implementation, so no provider is involved when this is called
   * directly.
   */
  public static FetchAndFavoritePlaylistUseCase provideFetchAndFavoritePlaylistUseCase(
      FlavorSmallWorkersModule instance, FetchAndFavoritePlaylistUseCaseImpl favoritePlaylistUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFetchAndFavoritePlaylistUseCase(favoritePlaylistUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
