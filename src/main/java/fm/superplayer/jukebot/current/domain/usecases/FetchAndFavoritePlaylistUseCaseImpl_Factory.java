/*
 * Builds FetchAndFavoritePlaylistUseCaseImpl objects for Dagger from two providers, one for
 * GetPlaylistUseCase and one for FavoritesUseCase. create() only stores the providers, and nothing
 * is resolved until get(). get() pulls one value from each provider and hands them to
 * newInstance().
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchAndFavoritePlaylistUseCaseImpl_Factory implements Factory<FetchAndFavoritePlaylistUseCaseImpl> {
  private final Provider<GetPlaylistUseCase> playlistUSeCaseProvider;

  private final Provider<FavoritesUseCase> favoritesUseCaseProvider;

  public FetchAndFavoritePlaylistUseCaseImpl_Factory(
      Provider<GetPlaylistUseCase> playlistUSeCaseProvider,
      Provider<FavoritesUseCase> favoritesUseCaseProvider) {
    this.playlistUSeCaseProvider = playlistUSeCaseProvider;
    this.favoritesUseCaseProvider = favoritesUseCaseProvider;
  }

  @Override
  public FetchAndFavoritePlaylistUseCaseImpl get() {
    // Providers are read left to right, so the playlist provider is asked first. If the favorites
    // provider then fails, the playlist value has already been fetched. Each call constructs a
    // fresh use case.
    return newInstance(playlistUSeCaseProvider.get(), favoritesUseCaseProvider.get());
  }

  public static FetchAndFavoritePlaylistUseCaseImpl_Factory create(
      Provider<GetPlaylistUseCase> playlistUSeCaseProvider,
      Provider<FavoritesUseCase> favoritesUseCaseProvider) {
    return new FetchAndFavoritePlaylistUseCaseImpl_Factory(playlistUSeCaseProvider, favoritesUseCaseProvider);
  }

  public static FetchAndFavoritePlaylistUseCaseImpl newInstance(GetPlaylistUseCase gpuc,
      FavoritesUseCase fuc) {
    return new FetchAndFavoritePlaylistUseCaseImpl(gpuc, fuc);
  }
}
