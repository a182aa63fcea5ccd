package fm.superplayer.jukebot.current.injection;

import android.app.Activity;
import android.os.Handler;
import android.telephony.TelephonyManager;

import dagger.internal.DoubleCheck;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideConversionNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePlansProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory;
import fm.superplayer.jukebot.FlavorScreensComponent;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFeatureValidatorFactory;
import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.SuperplayerApplication_MembersInjector;
import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.FetchAppTokenUseCase;
import fm.superplayer.jukebot.current.domain.workers.api.AccessTokenApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch;
import fm.superplayer.jukebot.infra.cache.migration.CommunicationRoleMigration;
import fm.superplayer.jukebot.infra.cache.migration.PreferencesToRealmMigration;
import fm.superplayer.jukebot.old.account.cache.AccountCache;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.account.repository.AccountRepository_Factory;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.cache.ApplicationCache;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity_MembersInjector;
import fm.superplayer.jukebot.old.core.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.loader.LocationLoader_Factory;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.model.LocationCache_Factory;
import fm.superplayer.jukebot.old.core.provider.LocationProvider;
import fm.superplayer.jukebot.old.core.repository.CachedRepository_MembersInjector;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;
import fm.superplayer.jukebot.old.recommendation.repository.SuggestionRepository;
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.splash.SplashWelcomeFragment;
import fm.superplayer.jukebot.presentation.splash.SplashWelcomeFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionActivity;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionFragment;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionInfoActivity;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionInfoActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.presentation.subscription.cancel.BaseCancelFlowActivity;
import fm.superplayer.jukebot.presentation.subscription.cancel.BaseCancelFlowActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity;
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.cancel.data.CancellationFlowRepositoryImpl;
import fm.superplayer.jukebot.presentation.subscription.cancel.data.SuggestedPlaylistsCache;
import fm.superplayer.jukebot.presentation.subscription.cancel.data.SuggestedPlaylistsCache_Factory;
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseSuggestionPlaylistsFragment;
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseSuggestionPlaylistsFragment_MembersInjector;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.MetricsManager;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires the application-level object graph. Bindings held as Provider fields are read through
 * get() at each use; everything built by a private getter is constructed anew on every call, so
 * two consumers of the same getter never share an instance.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<MetricsManager> provideMetricsManagerProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<AppInfoCache> provideAppInfoCacheProvider;

  private Provider<AccessTokenApi> provideAccessTokenApiProvider;

  private Provider<SetupLoader> provideSetupLoaderProvider;

  private Provider<PlayerStateProvider> providePlayerStateProvider;

  private Provider<Handler> provideRealmHandlerProvider;

  private final ApplicationModule applicationModule;

  private final CacheModule cacheModule;

  /**
   * Fills the application's setter-injected members and returns the same instance. The members are
   * unset until this runs, so the application must not read them before its own inject call.
   */
  private SuperplayerApplication injectSuperplayerApplication(
      SuperplayerApplication instance) {
    // Setters run in this order, account cache first. A setter that reads another injected member
    // would only see members assigned above it.
    SuperplayerApplication_MembersInjector.injectSetAccountCache(
        instance, provideAccountSingleCacheProvider.get());
    SuperplayerApplication_MembersInjector.injectSetMetricsManager(
        instance, provideMetricsManagerProvider.get());
    SuperplayerApplication_MembersInjector.injectSetTracksRecorder(
        instance, getTracksRecorder());
    SuperplayerApplication_MembersInjector.injectSetSetupLoader(
        instance, provideSetupLoaderProvider.get());
    SuperplayerApplication_MembersInjector.injectSetFirebaseRemoteConfigProvider(
        instance, getFirebaseRemoteConfigProvider());
    return instance;
  }

  /**
   * DeviceInfo gets only its context here. The context comes from the application module on each
   * call rather than from a held provider.
   */
  private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
    DeviceInfo_MembersInjector.injectContext(
        instance, ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    return instance;
  }

  /**
   * Subcomponent for view-level injection. Both flavor modules are created inside it rather than
   * taken from the caller, so the builder cannot replace them.
   */
  private final class ViewComponentImpl implements ViewComponent {
    private final FlavorSmallWorkersModule flavorSmallWorkersModule = new FlavorSmallWorkersModule();

    private final ViewModule viewModule;

    private final FlavorNavigatorModule flavorNavigatorModule;

    private ViewComponentImpl(ViewModule viewModuleParam) {
      this.viewModule = viewModuleParam;
      this.flavorNavigatorModule = new FlavorNavigatorModule();
    }

    /**
     * Builds a fresh cache on each call. It is backed by the parent's Realm handler provider, so
     * every cache built here reads that provider at construction time.
     */
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(DaggerApplicationComponent.this.provideRealmHandlerProvider.get());
    }

    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    /**
     * Each call yields a new validator with its own downloaded-playlist repository and cache
     * chain. Only the account cache and the first-24-hour cache come from shared sources.
     */
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }

    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }

    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      // The activity comes from the view module on each call. Unlike the screens subcomponent,
      // this one holds no memoizing provider for it.
      return new SuperplayerConversionNavigator(ViewModule_ProvideActivityFactory.provideActivity(viewModule), DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
    }

    private ConversionNavigator getConversionNavigator() {
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }

    @Override
    public void inject(OfflineSwitch os) {
      injectOfflineSwitch(os);
    }
  }

  /**
   * Subcomponent for subscription and cancel-flow screens. The caller supplies the modules, and
   * only the activity binding is memoized. All other objects are rebuilt per getter call.
   */
  private final class FlavorScreensComponentImpl implements FlavorScreensComponent {
    private final FlavorNavigatorModule flavorNavigatorModule;

    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    private Provider<Activity> provideActivityProvider;

    private FlavorScreensComponentImpl(
        ActivityModule activityModuleParam,
        FlavorApiModule flavorApiModuleParam,
        FlavorCacheModule flavorCacheModuleParam,
        FlavorMappersModule flavorMappersModuleParam,
        FlavorNavigatorModule flavorNavigatorModuleParam,
        FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      // Both modules must be assigned before any getter runs. The inject methods reach these
      // fields, and a null module would fail there.
      this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
      this.flavorNavigatorModule = flavorNavigatorModuleParam;
      initialize(
          activityModuleParam,
          flavorApiModuleParam,
          flavorCacheModuleParam,
          flavorMappersModuleParam,
          flavorNavigatorModuleParam,
          flavorSmallWorkersModuleParam);
    }

    private PermissionUtils getPermissionUtils() {
      return new PermissionUtils(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
    }

    private FeaturesCache getFeaturesCache() {
      return new FeaturesCache(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * The loader is created through its factory and then member-injected. Its cache field is set
     * after the constructor returns, so the constructor cannot rely on it.
     */
    private LocationLoader getLocationLoader() {
      return injectLocationLoader(LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule), getPermissionUtils(), getFeaturesCache()));
    }

    private AccountCache getAccountCache() {
      return new AccountCache(DaggerApplicationComponent.this.provideRealmHandlerProvider.get());
    }

    private LocationCache getLocationCache() {
      return injectLocationCache(LocationCache_Factory.newInstance());
    }

    private LocationProvider getLocationProvider() {
      return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule), getLocationCache());
    }

    /**
     * One call builds a whole chain: a new account cache, location provider and location cache,
     * device info, permission utils and, through member injection, its own LocationLoader. For
     * example, one cancel-flow activity injection ends up with three separate LocationLoaders. One
     * goes to the activity, and one sits in each of the two AccountRepositories that activity
     * receives.
     */
    private AccountRepository getAccountRepository() {
      return injectAccountRepository(AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule), getAccountCache(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule), getLocationProvider(), getDeviceInfo(), DaggerApplicationComponent.this.provideTelephonyManagerProvider.get(), getPermissionUtils(), provideAccountSingleCacheProvider.get(), provideAccountsServiceProvider.get(), flavorSmallWorkersModule.provideAccountWorker()));
    }

    private CancelSubscriptionUseCase getCancelSubscriptionUseCase() {
      // This use case receives its own AccountRepository, separate from the one injected directly
      // into the same activity. State held in one repository object is not seen through the other.
      return new CancelSubscriptionUseCase(provideAccountSingleCacheProvider.get(), getAccountRepository(), provideAccountsServiceProvider.get());
    }

    private SuggestionRepository getSuggestionRepository() {
      // Each SuggestionRepository carries a fresh AccountRepository. A cancellation-flow
      // repository therefore owns a full account chain per injection.
      return new SuggestionRepository(provideRetrofitProvider.get(), getAccountRepository(), providePlayerStateProvider.get());
    }

    private SuggestedPlaylistsCache getSuggestedPlaylistsCache() {
      return injectSuggestedPlaylistsCache(SuggestedPlaylistsCache_Factory.newInstance());
    }

    private CancellationFlowRepositoryImpl getCancellationFlowRepositoryImpl() {
      return new CancellationFlowRepositoryImpl(getSuggestionRepository(), provideRetrofitProvider.get(), getSuggestedPlaylistsCache());
    }

    /**
     * Same construction as the view subcomponent's cache. Each path builds its own instance over
     * the parent's Realm handler provider.
     */
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(DaggerApplicationComponent.this.provideRealmHandlerProvider.get());
    }

    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      // The activity comes from the DoubleCheck-wrapped provider. Every navigator built in this
      // subcomponent therefore gets the same Activity object.
      return new SplSubscriptionNavigator(provideActivityProvider.get(), provideAccountSingleCacheProvider.get());
    }

    private SubscriptionNavigator getSubscriptionNavigator() {
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }

    private ApplicationCache getApplicationCache() {
      return new ApplicationCache(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
    }

    private CommunicationRoleMigration getCommunicationRoleMigration() {
      return new CommunicationRoleMigration(ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule), getApplicationCache());
    }

    /**
     * The migration gets its own ApplicationCache and AccountRepository. These are distinct from
     * the ones the splash fragment receives directly, even though all are built during the same
     * injection.
     */
    private PreferencesToRealmMigration getPreferencesToRealmMigration() {
      return new PreferencesToRealmMigration(getApplicationCache(), getAccountRepository());
    }

    private FetchAppTokenUseCase getFetchAppTokenUseCase() {
      return new FetchAppTokenUseCase(provideAccessTokenApiProvider.get(), provideAppInfoCacheProvider.get());
    }

    private void initialize(
        final ActivityModule activityModuleParam,
        final FlavorApiModule flavorApiModuleParam,
        final FlavorCacheModule flavorCacheModuleParam,
        final FlavorMappersModule flavorMappersModuleParam,
        final FlavorNavigatorModule flavorNavigatorModuleParam,
        final FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      // DoubleCheck memoizes the first get(). The activity is created once per subcomponent
      // instance and reused by later calls.
      this.provideActivityProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    @Override
    public void inject(BaseCancelFlowActivity activity) {
      injectBaseCancelFlowActivity(activity);
    }

    @Override
    public void inject(BaseSuggestionPlaylistsFragment fragment) {
      injectBaseSuggestionPlaylistsFragment(fragment);
    }

    @Override
    public void inject(CancelOptionsActivity cancelOptionsActivity) {
      injectCancelOptionsActivity(cancelOptionsActivity);
    }

    @Override
    public void inject(ChangeSubscriptionActivity changeSubscriptionActivity) {
      injectChangeSubscriptionActivity(changeSubscriptionActivity);
    }

    @Override
    public void inject(ChangeSubscriptionFragment fragment) {
      injectChangeSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SplSubscriptionInfoActivity splSubscriptionInfoActivity) {
      injectSplSubscriptionInfoActivity(splSubscriptionInfoActivity);
    }

    @Override
    public void inject(SplashWelcomeFragment splashWelcomeFragment) {
      injectSplashWelcomeFragment(splashWelcomeFragment);
    }

    private LocationLoader injectLocationLoader(LocationLoader instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
      return instance;
    }

    private LocationCache injectLocationCache(LocationCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
      return instance;
    }

    private AccountRepository injectAccountRepository(AccountRepository instance) {
      CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      return instance;
    }

    /**
     * Superclass members (location loader, features cache) are set before the subclass's own
     * members. Code in an override that reads subclass fields during base setup would see them
     * unset.
     */
    private BaseCancelFlowActivity injectBaseCancelFlowActivity(BaseCancelFlowActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      BaseCancelFlowActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      // A new CancelFlowManager is built per injection. Two activities never share one, so flow
      // state kept in it does not carry across activities.
      BaseCancelFlowActivity_MembersInjector.injectCancelFlowManager(instance, new CancelFlowManager());
      BaseCancelFlowActivity_MembersInjector.injectCancelSubscriptionUseCase(instance, getCancelSubscriptionUseCase());
      return instance;
    }

    private SuggestedPlaylistsCache injectSuggestedPlaylistsCache(SuggestedPlaylistsCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
      return instance;
    }

    private BaseSuggestionPlaylistsFragment injectBaseSuggestionPlaylistsFragment(BaseSuggestionPlaylistsFragment instance) {
      BaseSuggestionPlaylistsFragment_MembersInjector.injectCancellationFlowRepository(instance, getCancellationFlowRepositoryImpl());
      return instance;
    }

    private CancelOptionsActivity injectCancelOptionsActivity(CancelOptionsActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      CancelOptionsActivity_MembersInjector.injectCancelFlowManager(instance, new CancelFlowManager());
      return instance;
    }

    private ChangeSubscriptionActivity injectChangeSubscriptionActivity(
        ChangeSubscriptionActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      // The downloaded-playlist repository here is a fresh instance. It is not the one any
      // validator or other screen holds.
      ChangeSubscriptionActivity_MembersInjector.injectDownloadPlayListRepository(instance, getDownloadedPlaylistRepository());
      return instance;
    }

    private ChangeSubscriptionFragment injectChangeSubscriptionFragment(
        ChangeSubscriptionFragment instance) {
      // The plans provider comes straight from the navigator module given to this subcomponent.
      // What the fragment sees depends on the module the caller passed in.
      ChangeSubscriptionFragment_MembersInjector.injectPlanUseCase(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
      return instance;
    }

    private SplSubscriptionInfoActivity injectSplSubscriptionInfoActivity(
        SplSubscriptionInfoActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      // The account cache is read through the parent's provider. Whether this is the same object
      // the application received depends on how that provider was created.
      BaseSubscriptionInfoActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      SplSubscriptionInfoActivity_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    /**
     * Fills five members in order. Each getter builds its own ApplicationCache, so the fragment's
     * app cache and the two migrations' caches are three separate objects. The AccountRepository
     * here is also distinct from the one inside the preferences migration.
     */
    private SplashWelcomeFragment injectSplashWelcomeFragment(SplashWelcomeFragment instance) {
      SplashWelcomeFragment_MembersInjector.injectAppCache(instance, getApplicationCache());
      SplashWelcomeFragment_MembersInjector.injectCommunicationRoleMigration(instance, getCommunicationRoleMigration());
      SplashWelcomeFragment_MembersInjector.injectPreferencesToRealmMigration(instance, getPreferencesToRealmMigration());
      SplashWelcomeFragment_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      SplashWelcomeFragment_MembersInjector.injectFetchTokenUseCase(instance, getFetchAppTokenUseCase());
      return instance;
    }
  }
}
