/*
 * Sets TracksManager's seven injected fields from Providers. It can set them all at once through
 * injectMembers, or one at a time through the static inject methods, which TracksManager_Factory
 * also calls. The static methods write TracksManager's package-private fields directly, which only
 * works because this class is in the same package. injectMembers asks each provider for a value on
 * every call and sets the fields in a fixed order: application, radio service, play API,
 * downloaded-playlist repository, info cache, preferences cache, downloaded-playlist cache.
 */
package fm.superplayer.jukebot.old.jukebot.player.manager;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

import javax.inject.Provider;

public final class TracksManager_MembersInjector implements MembersInjector<TracksManager> {
  /**
   * One provider per injected field, read only by injectMembers.
   */
  private final Provider<SuperplayerApplication> applicationProvider;

  private final Provider<RadioService> radioServiceProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;

  private final Provider<AppInfoCache> infoCacheProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider;

  /**
   * Only stores the providers; values are fetched when injectMembers runs.
   */
  public TracksManager_MembersInjector(Provider<SuperplayerApplication> applicationProvider,
      Provider<RadioService> radioServiceProvider, Provider<PlayApi> playApiProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<AppInfoCache> infoCacheProvider, Provider<PreferencesCache> preferencesCacheProvider,
      Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider) {
    this.applicationProvider = applicationProvider;
    this.radioServiceProvider = radioServiceProvider;
    this.playApiProvider = playApiProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.infoCacheProvider = infoCacheProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.downloadedPlaylistCacheProvider = downloadedPlaylistCacheProvider;
  }

  /**
   * Works on a manager that is already constructed, such as one from
   * TracksManager_Factory.newInstance. Calling it again replaces every field with fresh provider
   * values.
   */
  @Override
  public void injectMembers(TracksManager instance) {
    injectApplication(instance, applicationProvider.get());
    injectRadioService(instance, radioServiceProvider.get());
    injectPlayApi(instance, playApiProvider.get());
    injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
    injectInfoCache(instance, infoCacheProvider.get());
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectDownloadedPlaylistCache(instance, downloadedPlaylistCacheProvider.get());
  }

  /**
   * Each static setter writes a single field with no checks, so a null argument leaves that field
   * null.
   */
  public static void injectApplication(TracksManager instance, SuperplayerApplication application) {
    instance.application = application;
  }

  public static void injectRadioService(TracksManager instance, RadioService radioService) {
    instance.radioService = radioService;
  }

  public static void injectPlayApi(TracksManager instance, PlayApi playApi) {
    instance.playApi = playApi;
  }

  public static void injectDownloadedPlaylistRepository(TracksManager instance,
      DownloadedPlaylistRepository downloadedPlaylistRepository) {
    instance.downloadedPlaylistRepository = downloadedPlaylistRepository;
  }

  public static void injectInfoCache(TracksManager instance, AppInfoCache infoCache) {
    instance.infoCache = infoCache;
  }

  public static void injectPreferencesCache(TracksManager instance,
      PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  /**
   * Same direct assignment, for the cache that TracksManager.play reads before deciding between
   * offline and online loading.
   */
  public static void injectDownloadedPlaylistCache(TracksManager instance,
      DownloadedPlaylistCache downloadedPlaylistCache) {
    instance.downloadedPlaylistCache = downloadedPlaylistCache;
  }
}
