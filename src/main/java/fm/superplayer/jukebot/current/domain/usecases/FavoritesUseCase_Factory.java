/*
 * Builds FavoritesUseCase objects from six collaborators: a PreferencesCache, the account cache, a
 * FavoritesApi, the downloaded-playlist cache, a DownloadStatusSetter and a FavoritesCache. The
 * constructor stores the providers, and they are read only in get(). get() passes the resolved
 * values in order to newInstance, which calls the FavoritesUseCase constructor. The
 * DownloadStatusSetter comes through its own provider, so getting a FavoritesUseCase also runs
 * whatever that provider does to produce a setter.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi;
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesUseCase_Factory implements Factory<FavoritesUseCase> {
  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<FavoritesApi> favoritesApiProvider;

  // Yields the DownloadedPlaylistCache passed as downloadedCache. DownloadStatusSetter is also
  // built around a DownloadedPlaylistCache, so both hold the same cache if that binding returns a
  // shared one.
  private final Provider<DownloadedPlaylistCache> downloadedCacheProvider;

  private final Provider<DownloadStatusSetter> downloadStatusSetterProvider;

  private final Provider<FavoritesCache> favoritesCacheProvider;

  public FavoritesUseCase_Factory(Provider<PreferencesCache> preferencesCacheProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<FavoritesApi> favoritesApiProvider,
      Provider<DownloadedPlaylistCache> downloadedCacheProvider,
      Provider<DownloadStatusSetter> downloadStatusSetterProvider,
      Provider<FavoritesCache> favoritesCacheProvider) {
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.favoritesApiProvider = favoritesApiProvider;
    this.downloadedCacheProvider = downloadedCacheProvider;
    this.downloadStatusSetterProvider = downloadStatusSetterProvider;
    this.favoritesCacheProvider = favoritesCacheProvider;
  }

  @Override
  public FavoritesUseCase get() {
    // Resolution order matches the constructor parameters. A provider that throws leaves the later
    // ones unasked, and no use case is made.
    return newInstance(preferencesCacheProvider.get(), accountCacheProvider.get(), favoritesApiProvider.get(), downloadedCacheProvider.get(), downloadStatusSetterProvider.get(), favoritesCacheProvider.get());
  }

  public static FavoritesUseCase_Factory create(Provider<PreferencesCache> preferencesCacheProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<FavoritesApi> favoritesApiProvider,
      Provider<DownloadedPlaylistCache> downloadedCacheProvider,
      Provider<DownloadStatusSetter> downloadStatusSetterProvider,
      Provider<FavoritesCache> favoritesCacheProvider) {
    return new FavoritesUseCase_Factory(preferencesCacheProvider, accountCacheProvider, favoritesApiProvider, downloadedCacheProvider, downloadStatusSetterProvider, favoritesCacheProvider);
  }

  // All six parameter types differ, so a swapped pair fails to compile; keep the order aligned
  // with the FavoritesUseCase constructor.
  public static FavoritesUseCase newInstance(PreferencesCache preferencesCache,
      SingleCache<Account> accountCache, FavoritesApi favoritesApi,
      DownloadedPlaylistCache downloadedCache, DownloadStatusSetter downloadStatusSetter,
      FavoritesCache favoritesCache) {
    return new FavoritesUseCase(preferencesCache, accountCache, favoritesApi, downloadedCache, downloadStatusSetter, favoritesCache);
  }
}
