/*
 * Builds TracksManager instances for Dagger, holding one Provider for each dependency. get creates
 * a fresh manager with the no-argument constructor and then sets each injected field through
 * TracksManager_MembersInjector, in the same order as that class's injectMembers. The constructor
 * and create only store providers, and no dependency is fetched until get runs. Every get returns
 * a new manager and asks every provider again, so whether dependencies are shared depends on how
 * the providers are scoped.
 */
package fm.superplayer.jukebot.old.jukebot.player.manager;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

import javax.inject.Provider;

/**
 * Builds a TracksManager and then fills its injected fields through TracksManager_MembersInjector.
 */
public final class TracksManager_Factory implements Factory<TracksManager> {
  /**
   * Providers are stored rather than values so that each get call can fetch its dependencies when
   * it runs.
   */
  private final Provider<SuperplayerApplication> applicationProvider;

  private final Provider<RadioService> radioServiceProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;

  private final Provider<AppInfoCache> infoCacheProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public TracksManager_Factory(Provider<SuperplayerApplication> applicationProvider,
      Provider<RadioService> radioServiceProvider,
      Provider<PlayApi> playApiProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<AppInfoCache> infoCacheProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider) {
    this.applicationProvider = applicationProvider;
    this.radioServiceProvider = radioServiceProvider;
    this.playApiProvider = playApiProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.infoCacheProvider = infoCacheProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.downloadedPlaylistCacheProvider = downloadedPlaylistCacheProvider;
  }

  @Override
  public TracksManager get() {
    // Construction and injection are separate steps because TracksManager receives its
    // dependencies as fields, not as constructor parameters. All seven fields are set before the
    // instance is returned.
    TracksManager instance = newInstance();
    TracksManager_MembersInjector.injectApplication(instance, applicationProvider.get());
    TracksManager_MembersInjector.injectRadioService(instance, radioServiceProvider.get());
    TracksManager_MembersInjector.injectPlayApi(instance, playApiProvider.get());
    TracksManager_MembersInjector.injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
    TracksManager_MembersInjector.injectInfoCache(instance, infoCacheProvider.get());
    TracksManager_MembersInjector.injectPreferencesCache(instance, preferencesCacheProvider.get());
    TracksManager_MembersInjector.injectDownloadedPlaylistCache(instance, downloadedPlaylistCacheProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static TracksManager_Factory create(Provider<SuperplayerApplication> applicationProvider,
      Provider<RadioService> radioServiceProvider,
      Provider<PlayApi> playApiProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<AppInfoCache> infoCacheProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider) {
    return new TracksManager_Factory(applicationProvider, radioServiceProvider, playApiProvider, downloadedPlaylistRepositoryProvider, infoCacheProvider, preferencesCacheProvider, downloadedPlaylistCacheProvider);
  }

  /**
   * Bare construction with no fields set. A manager made here needs its fields injected before
   * use, because its load paths call the injected services and read files through the application.
   */
  public static TracksManager newInstance() {
    return new TracksManager();
  }
}
