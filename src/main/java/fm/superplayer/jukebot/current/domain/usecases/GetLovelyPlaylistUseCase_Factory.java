/*
 * Supplies GetLovelyPlaylistUseCase objects to Dagger from three sources: the cached Account, a
 * PlaylistsApi and a PreferencesCache. The factory holds only providers, so building it through
 * create() resolves nothing. Each get() resolves all three and forwards them to newInstance() in
 * the constructor's order: cache, api, preferences.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

public final class GetLovelyPlaylistUseCase_Factory implements Factory<GetLovelyPlaylistUseCase> {
  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  /**
   * This is separate from the account cache; the two caches reach the use case as distinct
   * constructor arguments.
   */
  private final Provider<PreferencesCache> preferencesCacheProvider;

  public GetLovelyPlaylistUseCase_Factory(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PreferencesCache> preferencesCacheProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
  }

  @Override
  public GetLovelyPlaylistUseCase get() {
    // Every call pulls a fresh value from each provider and constructs a new
    // GetLovelyPlaylistUseCase. The factory itself keeps no built object.
    return newInstance(accountCacheProvider.get(), playlistsApiProvider.get(), preferencesCacheProvider.get());
  }

  public static GetLovelyPlaylistUseCase_Factory create(
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PreferencesCache> preferencesCacheProvider) {
    return new GetLovelyPlaylistUseCase_Factory(accountCacheProvider, playlistsApiProvider, preferencesCacheProvider);
  }

  public static GetLovelyPlaylistUseCase newInstance(SingleCache<Account> cache, PlaylistsApi api,
      PreferencesCache preferencesCache) {
    return new GetLovelyPlaylistUseCase(cache, api, preferencesCache);
  }
}
