/*
 * Dagger members injector that fills the five dependency fields of a DownloadService that already
 * exists. The constructor stores one Provider per dependency. injectMembers asks each provider for
 * a value and hands it to the matching static inject method, which assigns the field directly, so
 * those fields can't be private in DownloadService. The static methods can also be called alone to
 * set a single field on an instance.
 */
package fm.superplayer.jukebot.old.jukebot.service;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.old.api.service.OfflineService;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.favorites.repository.FavoriteRepository;

import javax.inject.Provider;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  /**
   * Providers are held rather than values, so every injectMembers call fetches again through
   * get(); whether that yields a new or shared object depends on the provider.
   */
  private final Provider<OfflineService> apiServiceProvider;
  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;
  private final Provider<PreferencesCache> preferencesCacheProvider;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<DownloadProgressListener> downloadProgressListenerProvider;

  public DownloadService_MembersInjector(Provider<OfflineService> apiServiceProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<DownloadProgressListener> downloadProgressListenerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.downloadProgressListenerProvider = downloadProgressListenerProvider;
  }

  @Override
  public void injectMembers(DownloadService instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectFavoriteRepository(instance, favoriteRepositoryProvider.get());
    injectDownloadProgressListener(instance, downloadProgressListenerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null clears the field.
   */
  public static void injectApiService(DownloadService instance, OfflineService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDownloadedPlaylistRepository(DownloadService instance,
      DownloadedPlaylistRepository downloadedPlaylistRepository) {
    instance.downloadedPlaylistRepository = downloadedPlaylistRepository;
  }

  public static void injectPreferencesCache(DownloadService instance,
      PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  public static void injectFavoriteRepository(DownloadService instance,
      FavoriteRepository favoriteRepository) {
    instance.favoriteRepository = favoriteRepository;
  }

  public static void injectDownloadProgressListener(DownloadService instance,
      DownloadProgressListener downloadProgressListener) {
    instance.downloadProgressListener = downloadProgressListener;
  }
}
