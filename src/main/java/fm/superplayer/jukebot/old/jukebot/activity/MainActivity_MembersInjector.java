/*
 * Delivers eleven dependencies to a MainActivity after it is created, covering its menu and tab
 * adapters, account, preference and tour caches, intent handling, downloaded playlists, search
 * navigation, the tour facade and play tracking. The constructor only keeps the providers;
 * injectMembers then fetches one value from each, in a fixed order, and hands it to a matching
 * static helper. Ten of the helpers assign a field directly, while the flavor setup goes through
 * the activity's setFlavorSetup method, so any logic in that setter runs during injection.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.cache.TourFlavorCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.FlavorSetup;
import fm.superplayer.jukebot.current.presentation.search.SearchNavigator;
import fm.superplayer.jukebot.current.presentation.tabs.TabsAdapter;
import fm.superplayer.jukebot.current.presentation.tour.TourFacade;
import fm.superplayer.jukebot.old.core.adapter.OverflowMenuAdapter;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.push.IntentRequestManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OverflowMenuAdapter> overflowAdapterProvider;
  /**
   * Named after the setter it feeds rather than a field, since the flavor setup is delivered by a
   * method call.
   */
  private final Provider<FlavorSetup> setFlavorSetupProvider;
  private final Provider<TabsAdapter> tabsAdapterProvider;
  /**
   * Despite its name, this provides a SingleCache of Account, the same type NowPlayingActivity and
   * SettingsActivity receive as accountCache.
   */
  private final Provider<SingleCache<Account>> accountRepositoryProvider;
  private final Provider<PreferencesCache> preferencesCacheProvider;
  private final Provider<IntentRequestManager> intentRequestManagerProvider;
  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;
  private final Provider<SearchNavigator> searchNavigatorProvider;
  private final Provider<TourFlavorCache> tourCacheProvider;
  private final Provider<TourFacade> tourFacadeProvider;
  private final Provider<PlayTrackingProviderUseCase> playTrackingProviderUseCaseProvider;

  /**
   * All eleven type arguments differ, so passing providers in the wrong order fails to compile
   * instead of injecting the wrong object.
   */
  public MainActivity_MembersInjector(Provider<OverflowMenuAdapter> overflowAdapterProvider,
      Provider<FlavorSetup> setFlavorSetupProvider,
      Provider<TabsAdapter> tabsAdapterProvider,
      Provider<SingleCache<Account>> accountRepositoryProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<IntentRequestManager> intentRequestManagerProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<SearchNavigator> searchNavigatorProvider,
      Provider<TourFlavorCache> tourCacheProvider,
      Provider<TourFacade> tourFacadeProvider,
      Provider<PlayTrackingProviderUseCase> playTrackingProviderUseCaseProvider) {
    this.overflowAdapterProvider = overflowAdapterProvider;
    this.setFlavorSetupProvider = setFlavorSetupProvider;
    this.tabsAdapterProvider = tabsAdapterProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.intentRequestManagerProvider = intentRequestManagerProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.searchNavigatorProvider = searchNavigatorProvider;
    this.tourCacheProvider = tourCacheProvider;
    this.tourFacadeProvider = tourFacadeProvider;
    this.playTrackingProviderUseCaseProvider = playTrackingProviderUseCaseProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The overflow adapter goes in first and the play tracking use case last; a provider that
    // throws stops the sequence, leaving every later field unassigned by this call.
    injectOverflowAdapter(instance, overflowAdapterProvider.get());
    // The flavor setup arrives second, so setFlavorSetup runs before tabsAdapter and the fields
    // after it are assigned by this call; code in that setter that reads them sees whatever they
    // held before.
    injectSetFlavorSetup(instance, setFlavorSetupProvider.get());
    injectTabsAdapter(instance, tabsAdapterProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectIntentRequestManager(instance, intentRequestManagerProvider.get());
    injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
    injectSearchNavigator(instance, searchNavigatorProvider.get());
    injectTourCache(instance, tourCacheProvider.get());
    injectTourFacade(instance, tourFacadeProvider.get());
    injectPlayTrackingProviderUseCase(instance, playTrackingProviderUseCaseProvider.get());
  }

  public static void injectOverflowAdapter(MainActivity instance,
      OverflowMenuAdapter overflowAdapter) {
    instance.overflowAdapter = overflowAdapter;
  }

  public static void injectTabsAdapter(MainActivity instance, TabsAdapter tabsAdapter) {
    instance.tabsAdapter = tabsAdapter;
  }

  /**
   * The field is named accountRepository but holds a SingleCache of Account; the helper keeps that
   * name so it matches the field it writes.
   */
  public static void injectAccountRepository(MainActivity instance,
      SingleCache<Account> accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectPreferencesCache(MainActivity instance,
      PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  public static void injectIntentRequestManager(MainActivity instance,
      IntentRequestManager intentRequestManager) {
    instance.intentRequestManager = intentRequestManager;
  }

  public static void injectDownloadedPlaylistRepository(MainActivity instance,
      DownloadedPlaylistRepository downloadedPlaylistRepository) {
    // Same repository type that ManageDownloadsActivity receives; whether both get one instance
    // depends on the provider binding, not on this code.
    instance.downloadedPlaylistRepository = downloadedPlaylistRepository;
  }

  public static void injectSearchNavigator(MainActivity instance,
      SearchNavigator searchNavigator) {
    instance.searchNavigator = searchNavigator;
  }

  public static void injectTourCache(MainActivity instance, TourFlavorCache tourCache) {
    instance.tourCache = tourCache;
  }

  public static void injectTourFacade(MainActivity instance, TourFacade tourFacade) {
    instance.tourFacade = tourFacade;
  }

  public static void injectPlayTrackingProviderUseCase(MainActivity instance,
      PlayTrackingProviderUseCase playTrackingProviderUseCase) {
    instance.playTrackingProviderUseCase = playTrackingProviderUseCase;
  }

  /**
   * Unlike the other helpers, this one calls setFlavorSetup on the activity instead of writing a
   * field, so the setter decides what is stored and may do more than assign.
   */
  public static void injectSetFlavorSetup(MainActivity instance, FlavorSetup flavorSetup) {
    instance.setFlavorSetup(flavorSetup);
  }
}
