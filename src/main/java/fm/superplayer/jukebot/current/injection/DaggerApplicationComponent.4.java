package fm.superplayer.jukebot.current.injection;
import android.os.Handler;
import android.telephony.TelephonyManager;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideConversionNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFeatureValidatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePlayerLimiterFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePromotionListenerFactory;
import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.usecases.DownloadStatusSetter;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase;
import fm.superplayer.jukebot.current.domain.usecases.LoveHateUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase;
import fm.superplayer.jukebot.current.domain.workers.api.LoveHateApi;
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl;
import fm.superplayer.jukebot.current.infra.schedule.TrialRulerJobService;
import fm.superplayer.jukebot.current.infra.schedule.TrialRulerJobService_MembersInjector;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.current.presentation.tracks.TrackPresenter;
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch;
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch_MembersInjector;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;
import fm.superplayer.jukebot.old.account.cache.AccountCache;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.account.repository.AccountRepository_Factory;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.api.service.OfflineService;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.loader.LocationLoader_Factory;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.model.LocationCache_Factory;
import fm.superplayer.jukebot.old.core.provider.LocationProvider;
import fm.superplayer.jukebot.old.core.repository.CachedRepository_MembersInjector;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.FavoriteRepository;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager_Factory;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.service.DownloadService;
import fm.superplayer.jukebot.old.jukebot.service.DownloadService_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires the application object graph. Dependencies held in Provider fields are looked up through
 * get() at each use. Everything built by a private get...() method is created anew on every call,
 * so two consumers never share such an object.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;
  
  private Provider<AppInfoCache> provideAppInfoCacheProvider;
  
  private Provider<Handler> provideRealmHandlerProvider;
  
  private Provider<PlayerStateProvider> providePlayerStateProvider;
  
  private Provider<AccountsService> provideAccountsServiceProvider;
  
  private Provider<RadioService> provideRadioServiceProvider;
  
  private Provider<TelephonyManager> provideTelephonyManagerProvider;
  
  private Provider<Retrofit> provideRetrofitProvider;
  
  private Provider<SubscriptionsApi> provideSubscriptionsApiProvider;
  
  private Provider<DownloadProgressListener> provideDownloadedPlaylistRepositoryProvider;
  
  private Provider<OfflineService> provideOfflineServiceProvider;
  
  private Provider<SuperplayerApplication> provideSuperplayerApplicationProvider;
  
  private Provider<SplPlayerLimiter> splPlayerLimiterProvider;
  
  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;
  
  private Provider<LoveHateApi> provideLoveHateApiProvider;
  
  private final ApplicationModule applicationModule;
  
  private final CacheModule cacheModule;
  
  /**
   * Inner, non-static class: it reads the outer providers and modules directly. Only the
   * small-workers module is kept, since it is the only flavor module the getters below call.
   */
  private final class ServiceComponentImpl implements ServiceComponent {
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;
    
    private ServiceComponentImpl(ServiceModule serviceModuleParam,
        FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam,
        FlavorMappersModule flavorMappersModuleParam,
        FlavorNavigatorModule flavorNavigatorModuleParam,
        FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
    }
    
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      // A new cache per call. Every instance wraps whatever handler provideRealmHandlerProvider
      // returns, so they share that handler only if the provider does.
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }
    
    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }
    
    private TracksManager getTracksManager() {
      // Created without arguments; all of its dependencies arrive as members afterwards. Its
      // constructor must therefore not touch them.
      TracksManager instance = TracksManager_Factory.newInstance();
      injectTracksManager(instance);
      return instance;
    }
    
    private AccountCache getAccountCache() {
      return new AccountCache(provideRealmHandlerProvider.get());
    }
    
    private LocationCache getLocationCache() {
      LocationCache instance = LocationCache_Factory.newInstance();
      injectLocationCache(instance);
      return instance;
    }
    
    private LocationProvider getLocationProvider() {
      // The context comes from the module's static factory on every use rather than from a stored
      // provider.
      return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLocationCache());
    }
    
    private PermissionUtils getPermissionUtils() {
      return new PermissionUtils(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }
    
    private FeaturesCache getFeaturesCache() {
      return new FeaturesCache(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }
    
    private LocationLoader getLocationLoader() {
      LocationLoader instance = LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPermissionUtils(), getFeaturesCache());
      injectLocationLoader(instance);
      return instance;
    }
    
    private AccountRepository getAccountRepository() {
      // Each call builds a separate AccountRepository with its own AccountCache, LocationProvider,
      // LocationCache and, through member injection, its own LocationLoader. Injecting one
      // PlayerService builds four of them: one each for the loved and hated repositories it
      // receives directly, and two more for those inside its LoveHateManager.
      AccountRepository instance = AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getAccountCache(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getLocationProvider(), DaggerApplicationComponent.this.getDeviceInfo(), provideTelephonyManagerProvider.get(), getPermissionUtils(), provideAccountSingleCacheProvider.get(), provideAccountsServiceProvider.get(), flavorSmallWorkersModule.provideAccountWorker());
      // Member injection runs after construction, so the AccountRepository constructor cannot rely
      // on the location loader being set.
      injectAccountRepository(instance);
      return instance;
    }
    
    private LovedMusicsRepository getLovedMusicsRepository() {
      return new LovedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }
    
    private HatedMusicsRepository getHatedMusicsRepository() {
      return new HatedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }
    
    private LoveHateManager getLoveHateManager() {
      return new LoveHateManager(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLovedMusicsRepository(), getHatedMusicsRepository());
    }
    
    private PlayerLimiter getPlayerLimiter() {
      // The flavor module receives the SplPlayerLimiter and decides which PlayerLimiter the
      // service gets.
      return FlavorSmallWorkersModule_ProvidePlayerLimiterFactory.providePlayerLimiter(flavorSmallWorkersModule, splPlayerLimiterProvider.get());
    }
    
    private PlayerPromotionListener getPlayerPromotionListener() {
      // A new PlayerPromotionListenerImpl is built on every call, before the flavor module picks
      // what to return.
      return FlavorSmallWorkersModule_ProvidePromotionListenerFactory.providePromotionListener(flavorSmallWorkersModule, new PlayerPromotionListenerImpl());
    }
    
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }
    
    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      // The impl, with its own DownloadedPlaylistRepository, is always constructed before the
      // flavor module is asked, even if the module returns something else.
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }
    
    private FavoriteRepository getFavoriteRepository() {
      return new FavoriteRepository(provideRetrofitProvider.get(), getAccountRepository(), getDownloadedPlaylistRepository());
    }
    
    private TrialUseCase getTrialUseCase() {
      // The trial notification scheduler comes from the outer component, and the trial cache from
      // CacheModule.
      return new TrialUseCase(provideAccountSingleCacheProvider.get(), getAccountRepository(), provideSubscriptionsApiProvider.get(), DaggerApplicationComponent.this.getTrialNotificationScheduler(), CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule));
    }
    
    @Override
    public void inject(PlayerService playerService) {
      injectPlayerService(playerService);
    }
    
    @Override
    public void inject(DownloadService downloadService) {
      injectDownloadService(downloadService);
    }
    
    @Override
    public void inject(TrialRulerJobService trialRulerJobService) {
      injectTrialRulerJobService(trialRulerJobService);
    }
    
    private TracksManager injectTracksManager(TracksManager instance) {
      TracksManager_MembersInjector.injectApplication(instance, provideSuperplayerApplicationProvider.get());
      TracksManager_MembersInjector.injectRadioService(instance, provideRadioServiceProvider.get());
      TracksManager_MembersInjector.injectPlayApi(instance, DaggerApplicationComponent.this.getPlayApi());
      TracksManager_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      TracksManager_MembersInjector.injectInfoCache(instance, provideAppInfoCacheProvider.get());
      TracksManager_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      // This cache comes from CacheModule. It is not the DownloadedPlaylistCache inside the
      // repository injected above, which wraps the Realm handler instead.
      TracksManager_MembersInjector.injectDownloadedPlaylistCache(instance, CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
      return instance;
    }
    
    private LocationCache injectLocationCache(LocationCache instance) {
      // LocationCache and LocationLoader both get their preference store through the same
      // CachedModel member injector.
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }
    
    private LocationLoader injectLocationLoader(LocationLoader instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }
    
    private AccountRepository injectAccountRepository(AccountRepository instance) {
      // A fresh LocationLoader per repository, separate from the LocationCache held by that
      // repository's LocationProvider.
      CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      return instance;
    }
    
    /**
     * Every dependency is fully built before it is assigned. The service ends up holding several
     * independent DownloadedPlaylistRepository instances: the injected one, plus those inside the
     * tracks manager and the feature validator.
     */
    private PlayerService injectPlayerService(PlayerService instance) {
      PlayerService_MembersInjector.injectTracksManager(instance, getTracksManager());
      PlayerService_MembersInjector.injectLoveHateManager(instance, getLoveHateManager());
      PlayerService_MembersInjector.injectLovedMusicsRepository(instance, getLovedMusicsRepository());
      PlayerService_MembersInjector.injectHatedMusicsRepository(instance, getHatedMusicsRepository());
      PlayerService_MembersInjector.injectTracksRecorder(instance, DaggerApplicationComponent.this.getTracksRecorder());
      PlayerService_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      PlayerService_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      // This member receives the SingleCache<Account> from the provider, not an AccountRepository
      // built by this component.
      PlayerService_MembersInjector.injectAccountRepository(instance, provideAccountSingleCacheProvider.get());
      PlayerService_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      PlayerService_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
      PlayerService_MembersInjector.injectPlayerLimiter(instance, getPlayerLimiter());
      PlayerService_MembersInjector.injectPlayTrackingUseCase(instance, providePlayTrackingUseCaseProvider.get());
      PlayerService_MembersInjector.injectPromotionListener(instance, getPlayerPromotionListener());
      // Built again here, separate from any validator held by other services or view holders.
      PlayerService_MembersInjector.injectFeatureValidatorUseCase(instance, getFeatureValidatorUseCase());
      return instance;
    }
    
    private DownloadService injectDownloadService(DownloadService instance) {
      DownloadService_MembersInjector.injectApiService(instance, provideOfflineServiceProvider.get());
      DownloadService_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      DownloadService_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      DownloadService_MembersInjector.injectFavoriteRepository(instance, getFavoriteRepository());
      // The progress listener comes from provideDownloadedPlaylistRepositoryProvider. It is a
      // different object from the DownloadedPlaylistRepository injected two lines above, which is
      // built fresh here.
      DownloadService_MembersInjector.injectDownloadProgressListener(instance, provideDownloadedPlaylistRepositoryProvider.get());
      return instance;
    }
    
    private TrialRulerJobService injectTrialRulerJobService(TrialRulerJobService instance) {
      // Each job run gets its own TrialUseCase, and with it its own AccountRepository graph.
      TrialRulerJobService_MembersInjector.injectSetTrialUseCase(instance, getTrialUseCase());
      return instance;
    }
  }
  
  /**
   * Holds the view-holder module so navigators can be bound to its activity. The small-workers and
   * navigator modules are kept for the flavor-specific bindings.
   */
  private final class ViewHolderComponentImpl implements ViewHolderComponent {
    private final ViewHolderModule viewHolderModule;
    
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;
    
    private final FlavorNavigatorModule flavorNavigatorModule;
    
    private ViewHolderComponentImpl(ViewHolderModule viewHolderModuleParam,
        FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam,
        FlavorMappersModule flavorMappersModuleParam,
        FlavorNavigatorModule flavorNavigatorModuleParam,
        FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.viewHolderModule = viewHolderModuleParam;
      this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
      this.flavorNavigatorModule = flavorNavigatorModuleParam;
    }
    
    /**
     * Same construction as in the service component, but these instances are never shared with it.
     */
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }
    
    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }
    
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }
    
    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }
    
    private HandlePlayerUseCase getHandlePlayerUseCase() {
      // The player manager comes from the outer component. The feature validator is built fresh
      // for this use case.
      return new HandlePlayerUseCase(DaggerApplicationComponent.this.getPlayerManager(), getFeatureValidatorUseCase());
    }
    
    private LoveHateUseCase getLoveHateUseCase() {
      return new LoveHateUseCase(provideAccountSingleCacheProvider.get(), provideLoveHateApiProvider.get());
    }
    
    private TrackPresenter getTrackPresenter() {
      // A TrackPresenter ends up with two distinct FeatureValidatorUseCase objects: one inside
      // HandlePlayerUseCase and one passed directly. Each has its own
      // DownloadedPlaylistRepository.
      return new TrackPresenter(provideAccountSingleCacheProvider.get(), CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule), getHandlePlayerUseCase(), getLoveHateUseCase(), getFeatureValidatorUseCase(), DaggerApplicationComponent.this.getTrackMenuOptionsProvider(), DaggerApplicationComponent.this.getUserPlaylistUseCase());
    }
    
    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      // The activity comes from ViewHolderModule, so this navigator is tied to the activity the
      // module was given.
      return new SuperplayerConversionNavigator(ViewHolderModule_ProvideActivityFactory.provideActivity(viewHolderModule), provideAccountSingleCacheProvider.get());
    }
    
    private ConversionNavigator getConversionNavigator() {
      // The flavor module chooses the ConversionNavigator; the Superplayer one is always built
      // first.
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }
    
    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      return new SplSubscriptionNavigator(ViewHolderModule_ProvideActivityFactory.provideActivity(viewHolderModule), provideAccountSingleCacheProvider.get());
    }
    
    private SubscriptionNavigator getSubscriptionNavigator() {
      // Same pattern as the conversion navigator: the Spl implementation is built, then the flavor
      // module decides.
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }
    
    private DownloadStatusSetter getDownloadStatusSetter() {
      // Uses the CacheModule's DownloadedPlaylistCache, not a Realm-handler-backed one like the
      // repositories above.
      return new DownloadStatusSetter(CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
    }
  }
  
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * Fills three setters on an OfflineSwitch that is created elsewhere, and returns that same
     * instance.
     */
    private OfflineSwitch injectOfflineSwitch(OfflineSwitch instance) {
      OfflineSwitch_MembersInjector.injectSetPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      OfflineSwitch_MembersInjector.injectSetFeatureValidator(instance, getFeatureValidatorUseCase());
      OfflineSwitch_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
      return instance;
    }
  }
}
