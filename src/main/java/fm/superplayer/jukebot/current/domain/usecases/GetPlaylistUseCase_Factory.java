/*
 * Supplies GetPlaylistUseCase objects to Dagger, bringing together four collaborators: a
 * DownloadedPlaylistCache, a PlaylistsApi, a PreferencesCache and a FavoritesCache. create()
 * stores their providers untouched. get() resolves all four on each call and passes them to
 * newInstance(), which calls the constructor in the same positional order. The factory keeps no
 * built use case between calls.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;

import javax.inject.Provider;

public final class GetPlaylistUseCase_Factory implements Factory<GetPlaylistUseCase> {
  private final Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider;

  private final Provider<PlaylistsApi> apiProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<FavoritesCache> favoritesCacheProvider;

  public GetPlaylistUseCase_Factory(
      Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider,
      Provider<PlaylistsApi> apiProvider, Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FavoritesCache> favoritesCacheProvider) {
    this.downloadedPlaylistCacheProvider = downloadedPlaylistCacheProvider;
    this.apiProvider = apiProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.favoritesCacheProvider = favoritesCacheProvider;
  }

  @Override
  public GetPlaylistUseCase get() {
    // Resolution order is downloaded cache, api, preferences, then favorites. An exception from
    // one provider means the providers after it are never asked.
    return newInstance(downloadedPlaylistCacheProvider.get(), apiProvider.get(), preferencesCacheProvider.get(), favoritesCacheProvider.get());
  }

  public static GetPlaylistUseCase_Factory create(
      Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider,
      Provider<PlaylistsApi> apiProvider, Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FavoritesCache> favoritesCacheProvider) {
    return new GetPlaylistUseCase_Factory(downloadedPlaylistCacheProvider, apiProvider, preferencesCacheProvider, favoritesCacheProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold all four
   * dependencies.
   */
  public static GetPlaylistUseCase newInstance(DownloadedPlaylistCache cache, PlaylistsApi api,
      PreferencesCache preferencesCache, FavoritesCache favoritesCache) {
    return new GetPlaylistUseCase(cache, api, preferencesCache, favoritesCache);
  }
}
