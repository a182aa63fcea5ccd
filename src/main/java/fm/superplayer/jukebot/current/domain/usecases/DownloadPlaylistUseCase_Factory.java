/*
 * Assembles DownloadPlaylistUseCase objects from seven collaborators: the account cache, the
 * downloaded-playlist cache, a First24HourCache, a PlaylistDownloader, a FavoritesUseCase,
 * DeviceInfo and a PreferencesCache. One provider for each is stored at construction, and none is
 * read until get(), which resolves all seven and passes them positionally to newInstance.
 * FavoritesUseCase also comes through a provider, so building this use case may build a
 * FavoritesUseCase each time, depending on that provider.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PlaylistDownloader;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadPlaylistUseCase_Factory implements Factory<DownloadPlaylistUseCase> {
  private final Provider<SingleCache<Account>> accountCacheProvider;

  // Yields the DownloadedPlaylistCache that is passed on as downloadCache.
  private final Provider<DownloadedPlaylistCache> downloadCacheProvider;

  private final Provider<First24HourCache> first24HourCacheProvider;

  private final Provider<PlaylistDownloader> playlistDownloaderProvider;

  // Provides the FavoritesUseCase that newInstance receives as favoritesUseCase.
  private final Provider<FavoritesUseCase> setFavoriteProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  public DownloadPlaylistUseCase_Factory(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<DownloadedPlaylistCache> downloadCacheProvider,
      Provider<First24HourCache> first24HourCacheProvider,
      Provider<PlaylistDownloader> playlistDownloaderProvider, Provider<FavoritesUseCase> setFavoriteProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<PreferencesCache> preferencesCacheProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.first24HourCacheProvider = first24HourCacheProvider;
    this.playlistDownloaderProvider = playlistDownloaderProvider;
    this.setFavoriteProvider = setFavoriteProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
  }

  @Override
  public DownloadPlaylistUseCase get() {
    // Resolution follows the constructor order, from the account cache first to the preferences
    // cache last. An exception from any provider stops the build and skips the remaining
    // providers.
    return newInstance(accountCacheProvider.get(), downloadCacheProvider.get(), first24HourCacheProvider.get(), playlistDownloaderProvider.get(), setFavoriteProvider.get(), deviceInfoProvider.get(), preferencesCacheProvider.get());
  }

  // Takes the same seven providers in the same order as the constructor and only forwards to it.
  public static DownloadPlaylistUseCase_Factory create(
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<DownloadedPlaylistCache> downloadCacheProvider,
      Provider<First24HourCache> first24HourCacheProvider,
      Provider<PlaylistDownloader> playlistDownloaderProvider,
      Provider<FavoritesUseCase> setFavoriteProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<PreferencesCache> preferencesCacheProvider) {
    return new DownloadPlaylistUseCase_Factory(accountCacheProvider, downloadCacheProvider, first24HourCacheProvider, playlistDownloaderProvider, setFavoriteProvider, deviceInfoProvider, preferencesCacheProvider);
  }

  // Positional order is the contract with the DownloadPlaylistUseCase constructor. Adding a
  // dependency means changing this method, that constructor, the fields and get() together.
  public static DownloadPlaylistUseCase newInstance(SingleCache<Account> accountCache,
      DownloadedPlaylistCache downloadCache, First24HourCache first24HourCache,
      PlaylistDownloader playlistDownloader, FavoritesUseCase favoritesUseCase,
      DeviceInfo deviceInfo, PreferencesCache preferencesCache) {
    return new DownloadPlaylistUseCase(accountCache, downloadCache, first24HourCache, playlistDownloader, favoritesUseCase, deviceInfo, preferencesCache);
  }
}
