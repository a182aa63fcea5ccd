package fm.superplayer.jukebot.current.injection;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorMetricsModule;
import fm.superplayer.jukebot.FlavorMetricsModule_ProvideCommunicationRoleFactory;
import fm.superplayer.jukebot.FlavorMetricsModule_ProvideMetricsManagerFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorScreensComponent;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl_Factory;
import fm.superplayer.jukebot.current.domain.workers.api.AccessTokenApi;
import fm.superplayer.jukebot.current.domain.workers.api.AccountApi;
import fm.superplayer.jukebot.current.domain.workers.api.AdsSpotApi;
import fm.superplayer.jukebot.current.domain.workers.api.BrandedChannelsApi;
import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi;
import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi;
import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi;
import fm.superplayer.jukebot.current.domain.workers.api.HighlightsApi;
import fm.superplayer.jukebot.current.domain.workers.api.LoveHateApi;
import fm.superplayer.jukebot.current.domain.workers.api.OldPlayApi;
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.api.PromotionApi;
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;
import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi;
import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader;
import fm.superplayer.jukebot.current.infra.api.play.PlayResource;
import fm.superplayer.jukebot.current.infra.api.search.SearchResource;
import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory;
import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory_Factory;
import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor;
import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor_Factory;
import fm.superplayer.jukebot.current.infra.api.user.UserApiResource;
import fm.superplayer.jukebot.current.infra.cache.AppWrapper;
import fm.superplayer.jukebot.current.infra.cache.AppWrapper_Factory;
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache;
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache;
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache_Factory;
import fm.superplayer.jukebot.current.infra.download.DownloadProgressListenerImpl_Factory;
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl;
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl_Factory;
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl;
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl_Factory;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.SuperplayerLocation;
import fm.superplayer.jukebot.infra.metrics.SplMetricsManager;
import fm.superplayer.jukebot.infra.metrics.SplMetricsManager_Factory;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter_Factory;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.api.service.OfflineService;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo_Factory;
import fm.superplayer.jukebot.old.metrics.FirebaseMetrics;
import fm.superplayer.jukebot.old.metrics.FirebaseMetrics_Factory;
import fm.superplayer.jukebot.old.metrics.MetricsHelper;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;
import fm.superplayer.jukebot.shared.MetricsManager;

import javax.inject.Provider;

import okhttp3.Interceptor;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

/**
 * Root object graph for the application. Every binding below is created lazily: assigning a
 * provider builds nothing, and objects are only constructed when get() is first called on them or
 * on something that depends on them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<PlayResource> providePlayResourceProvider;

  private Provider<SubscriptionsApi> provideSubscriptionsApiProvider;

  private Provider<FavoritesApi> provideFavoritesApiProvider;

  private Provider<PlaylistsApi> providePlaylistsApiProvider;

  private Provider<CategoriesApi> provideCategoriesApiProvider;

  private Provider<HighlightsApi> provideHighlightApiProvider;

  private Provider<AccountApi> provideAccountApiProvider;

  private Provider<UserApiResource> provideUserApiResourceProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<RadioService> provideRadioServiceProvider;

  private Provider<LoveHateApi> provideLoveHateApiProvider;

  private Provider<AccessTokenApi> provideAccessTokenApiProvider;

  private Provider<BrandedChannelsApi> provideBrandedChannelApiProvider;

  private Provider<SuggestionsApi> provideSuggestionsApiProvider;

  private Provider<CommunicationRole> provideCommunicationRoleProvider;

  private final ApplicationModule applicationModule;

  private Provider<SuperplayerInterceptor> superplayerInterceptorProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<RetrofitFactory> retrofitFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<OldPlayApi> provideOldPlayApiProvider;

  private Provider<AdsSpotApi> provideAdsSpotApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<SynchronousCache<SuperplayerLocation>> provideLocationInMemoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<MetricsHelper> provideMetricsHelperProvider;

  private Provider<FirebaseMetrics> firebaseMetricsProvider;

  private Provider<SplMetricsManager> splMetricsManagerProvider;

  private Provider<MetricsManager> provideMetricsManagerProvider;

  private Provider<AppInfoCache> provideAppInfoCacheProvider;

  private Provider<AppWrapper> appWrapperProvider;

  private Provider<RealmAccountCache> realmAccountCacheProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<ReactiveLocationProvider> providerRxLocationProvider;

  private Provider<CurrentLocationLoaderImpl> currentLocationLoaderImplProvider;

  private Provider<PlayTrackingProviderUseCaseImpl> playTrackingProviderUseCaseImplProvider;

  private Provider<AssetManager> provideAssetManagerProvider;

  private Provider<DownloadProgressListener> provideDownloadedPlaylistRepositoryProvider;

  private Provider<FiltersApi> provideFiltersApiProvider;

  private Provider<First24HourCache> provideFirst24HourCacheProvider;

  private Provider<OfflineService> provideOfflineServiceProvider;

  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

  private Provider<PlayerLimiterCache> providePlayerLimiterCacheProvider;

  private Provider<PlayerStateProvider> providePlayerStateProvider;

  private Provider<PromotionApi> providePromotionApiProvider;

  private Provider<Handler> provideRealmHandlerProvider;

  private Provider<SearchResource> provideSearchResourceProvider;

  private Provider<SetupLoader> provideSetupLoaderProvider;

  private Provider<SuperplayerApplication> provideSuperplayerApplicationProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private Provider<TrackInfoApi> provideTrackInfoApiProvider;

  private Provider<SetupLoaderImpl> setupLoaderImplProvider;

  private Provider<SplPlayerLimiter> splPlayerLimiterProvider;

  /**
   * Order matters here. Each factory keeps the provider references it is given at creation, so a
   * provider must be assigned before any later line passes it on. Moving a line above the
   * assignment of one of its arguments would hand a null provider to that factory, and the failure
   * would appear only when get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(ApplicationModule applicationModule, ApiModule apiModule, CacheModule cacheModule,
      SmallWorkersModule smallWorkersModule, FlavorMetricsModule flavorMetricsModule) {

    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModule);

    // Not wrapped in DoubleCheck, so each get() builds a new AppWrapper. Only the cached
    // AppInfoCache below keeps a single one alive.
    this.appWrapperProvider = AppWrapper_Factory.create(provideContextProvider);

    // DoubleCheck makes this a single instance per component, created once even under concurrent
    // first access. The account cache and the interceptor share it.
    this.provideAppInfoCacheProvider = DoubleCheck.provider(CacheModule_ProvideAppInfoCacheFactory.create(cacheModule, appWrapperProvider));

    // RealmAccountCache is unscoped. It is only reached through the cached account cache on the
    // next line, so in practice it is built once.
    this.realmAccountCacheProvider = RealmAccountCache_Factory.create(provideAppInfoCacheProvider);

    this.provideAccountSingleCacheProvider = DoubleCheck.provider(CacheModule_ProvideAccountSingleCacheFactory.create(cacheModule, realmAccountCacheProvider));

    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModule);

    // Needs provideApplicationProvider from the line above. The role is unscoped, so a new one is
    // built for every FirebaseMetrics that is created.
    this.provideCommunicationRoleProvider = FlavorMetricsModule_ProvideCommunicationRoleFactory.create(flavorMetricsModule, provideApplicationProvider);

    this.provideMetricsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideMetricsHelperFactory.create(applicationModule));

    // FirebaseMetrics and SplMetricsManager are both unscoped. Because MetricsManager below is
    // cached, each of them is built at most once through this path.
    this.firebaseMetricsProvider = FirebaseMetrics_Factory.create(provideContextProvider, provideCommunicationRoleProvider, provideMetricsHelperProvider, provideAccountSingleCacheProvider);

    this.splMetricsManagerProvider = SplMetricsManager_Factory.create(firebaseMetricsProvider);

    this.provideMetricsManagerProvider = DoubleCheck.provider(FlavorMetricsModule_ProvideMetricsManagerFactory.create(flavorMetricsModule, splMetricsManagerProvider));

    this.providerRxLocationProvider = SmallWorkersModule_ProviderRxLocationProviderFactory.create(smallWorkersModule, provideContextProvider);

    this.currentLocationLoaderImplProvider = CurrentLocationLoaderImpl_Factory.create(providerRxLocationProvider);

    // This location cache is not wrapped in DoubleCheck, so anything that asks for it directly may
    // get a new instance on each request. The interceptor below asks for it only once, because the
    // interceptor is itself cached.
    this.provideLocationInMemoryProvider = SmallWorkersModule_ProvideLocationInMemoryFactory.create(smallWorkersModule, currentLocationLoaderImplProvider);

    this.deviceInfoProvider = DeviceInfo_Factory.create(provideContextProvider);

    // The interceptor depends on the app info cache, location and device info, so all of these
    // must be assigned before this line.
    this.superplayerInterceptorProvider = SuperplayerInterceptor_Factory.create(provideContextProvider, provideAppInfoCacheProvider, provideLocationInMemoryProvider, deviceInfoProvider);

    // Caching the Interceptor means the single Retrofit built below holds exactly one interceptor.
    // Every API created from that Retrofit therefore shares it.
    this.provideInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideInterceptorFactory.create(apiModule, superplayerInterceptorProvider));

    this.retrofitFactoryProvider = RetrofitFactory_Factory.create(provideInterceptorProvider, provideContextProvider);

    // All API and service providers below share this one Retrofit, so it must be assigned before
    // any of them. A change to the interceptor or RetrofitFactory affects every endpoint.
    this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModule, retrofitFactoryProvider));

    // Each API binding is cached separately, so every consumer of a given API gets the same
    // instance. All of them are built from the shared Retrofit above.
    this.provideOldPlayApiProvider = DoubleCheck.provider(ApiModule_ProvideOldPlayApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideAdsSpotApiProvider = DoubleCheck.provider(ApiModule_ProvideAdsSpotApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideAssetManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAssetManagerFactory.create(applicationModule));

    this.setupLoaderImplProvider = SetupLoaderImpl_Factory.create(provideAssetManagerProvider);

    // Both the loader binding and its AssetManager are cached, so assets are read through one
    // SetupLoaderImpl.
    this.provideSetupLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideSetupLoaderFactory.create(applicationModule, setupLoaderImplProvider));

    // One Handler per component. Code that needs to use the same Handler must get it from this
    // provider rather than creating its own.
    this.provideRealmHandlerProvider = DoubleCheck.provider(CacheModule_ProvideRealmHandlerFactory.create(cacheModule));

    this.providePlayerStateProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerStateProviderFactory.create(applicationModule));

    this.provideTelephonyManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideTelephonyManagerFactory.create(applicationModule));

    this.provideAccountsServiceProvider = DoubleCheck.provider(ApiModule_ProvideAccountsServiceFactory.create(apiModule, provideRetrofitProvider));

    // The implementation is cached, and the interface binding on the next line is cached too. Both
    // resolve to the same single use case object.
    this.playTrackingProviderUseCaseImplProvider = DoubleCheck.provider(PlayTrackingProviderUseCaseImpl_Factory.create());

    this.providePlayTrackingUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayTrackingUseCaseFactory.create(applicationModule, playTrackingProviderUseCaseImplProvider));

    this.providePromotionApiProvider = DoubleCheck.provider(ApiModule_ProvidePromotionApiFactory.create(apiModule, provideRetrofitProvider));

    // The player limiter cache and the first-24-hour cache are unscoped. Only the cached
    // SplPlayerLimiter below holds on to a single copy of each.
    this.providePlayerLimiterCacheProvider = CacheModule_ProvidePlayerLimiterCacheFactory.create(cacheModule);

    this.provideFirst24HourCacheProvider = CacheModule_ProvideFirst24HourCacheFactory.create(cacheModule);

    // Must come after the account cache, player state and both limiter caches are assigned,
    // because all four are passed in here.
    this.splPlayerLimiterProvider = DoubleCheck.provider(SplPlayerLimiter_Factory.create(provideContextProvider, provideAccountSingleCacheProvider, providePlayerStateProvider, providePlayerLimiterCacheProvider, provideFirst24HourCacheProvider));

    this.providePlayResourceProvider = DoubleCheck.provider(ApiModule_ProvidePlayResourceFactory.create(apiModule, provideRetrofitProvider));

    this.provideUserApiResourceProvider = DoubleCheck.provider(ApiModule_ProvideUserApiResourceFactory.create(apiModule, provideRetrofitProvider));

    this.providePlaylistsApiProvider = DoubleCheck.provider(ApiModule_ProvidePlaylistsApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideCategoriesApiProvider = DoubleCheck.provider(ApiModule_ProvideCategoriesApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideAccountApiProvider = DoubleCheck.provider(ApiModule_ProvideAccountApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideSubscriptionsApiProvider = DoubleCheck.provider(ApiModule_ProvideSubscriptionsApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideFiltersApiProvider = DoubleCheck.provider(ApiModule_ProvideFiltersApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideTrackInfoApiProvider = DoubleCheck.provider(ApiModule_ProvideTrackInfoApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideSearchResourceProvider = DoubleCheck.provider(ApiModule_ProvideSearchResourceFactory.create(apiModule, provideRetrofitProvider));

    this.provideSuperplayerApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideSuperplayerApplicationFactory.create(applicationModule));

    this.provideSuggestionsApiProvider = DoubleCheck.provider(ApiModule_ProvideSuggestionsApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideBrandedChannelApiProvider = DoubleCheck.provider(ApiModule_ProvideBrandedChannelApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideHighlightApiProvider = DoubleCheck.provider(ApiModule_ProvideHighlightApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideFavoritesApiProvider = DoubleCheck.provider(ApiModule_ProvideFavoritesApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideAccessTokenApiProvider = DoubleCheck.provider(ApiModule_ProvideAccessTokenApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideLoveHateApiProvider = DoubleCheck.provider(ApiModule_ProvideLoveHateApiFactory.create(apiModule, provideRetrofitProvider));

    // The listener implementation factory is created inline, without a field of its own. No other
    // binding can reach it, and since the outer provider is cached it is built at most once.
    this.provideDownloadedPlaylistRepositoryProvider = DoubleCheck.provider(CacheModule_ProvideDownloadedPlaylistRepositoryFactory.create(cacheModule, DownloadProgressListenerImpl_Factory.create()));

    this.provideRadioServiceProvider = DoubleCheck.provider(ApiModule_ProvideRadioServiceFactory.create(apiModule, provideRetrofitProvider));

    this.provideOfflineServiceProvider = DoubleCheck.provider(ApiModule_ProvideOfflineServiceFactory.create(apiModule, provideRetrofitProvider));
  }

  @Override
  public void inject(SuperplayerApplication superplayerApplication) {
    injectSuperplayerApplication(superplayerApplication);
  }

  /**
   * Every argument is checked before the child component is created, so a null module throws
   * NullPointerException here at the call site instead of later on first use. Each call returns a
   * new child component.
   */
  @Override
  public ActivityComponent plus(ActivityModule activityModule, FlavorApiModule flavorApiModule, FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule, FlavorNavigatorModule flavorNavigatorModule, FlavorSmallWorkersModule flavorSmallWorkersModule) {
    Preconditions.checkNotNull(activityModule);
    Preconditions.checkNotNull(flavorApiModule);
    Preconditions.checkNotNull(flavorCacheModule);
    Preconditions.checkNotNull(flavorMappersModule);
    Preconditions.checkNotNull(flavorNavigatorModule);
    Preconditions.checkNotNull(flavorSmallWorkersModule);
    return new ActivityComponentImpl(activityModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
  }

  /**
   * Same rule as the activity variant. All six modules must be non-null, and a new child component
   * is returned on each call.
   */
  @Override
  public FragmentComponent plus(FragmentModule fragmentModule, FlavorApiModule flavorApiModule, FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule, FlavorNavigatorModule flavorNavigatorModule, FlavorSmallWorkersModule flavorSmallWorkersModule) {
    Preconditions.checkNotNull(fragmentModule);
    Preconditions.checkNotNull(flavorApiModule);
    Preconditions.checkNotNull(flavorCacheModule);
    Preconditions.checkNotNull(flavorMappersModule);
    Preconditions.checkNotNull(flavorNavigatorModule);
    Preconditions.checkNotNull(flavorSmallWorkersModule);
    return new FragmentComponentImpl(fragmentModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
  }

  /**
   * Takes the same FragmentModule as plus(FragmentModule, ...) but builds the bottom-sheet dialog
   * child component instead.
   */
  @Override
  public BottomSheetDialogFragmentComponent plusDialogFragment(FragmentModule fragmentModule, FlavorApiModule flavorApiModule, FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule, FlavorNavigatorModule flavorNavigatorModule, FlavorSmallWorkersModule flavorSmallWorkersModule) {
    Preconditions.checkNotNull(fragmentModule);
    Preconditions.checkNotNull(flavorApiModule);
    Preconditions.checkNotNull(flavorCacheModule);
    Preconditions.checkNotNull(flavorMappersModule);
    Preconditions.checkNotNull(flavorNavigatorModule);
    Preconditions.checkNotNull(flavorSmallWorkersModule);
    return new BottomSheetDialogFragmentComponentImpl(fragmentModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
  }

  /**
   * Every module must be non-null. A new view-holder child component is created on each call.
   */
  @Override
  public ViewHolderComponent plus(ViewHolderModule viewHolderModule, FlavorApiModule flavorApiModule, FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule, FlavorNavigatorModule flavorNavigatorModule, FlavorSmallWorkersModule flavorSmallWorkersModule) {
    Preconditions.checkNotNull(viewHolderModule);
    Preconditions.checkNotNull(flavorApiModule);
    Preconditions.checkNotNull(flavorCacheModule);
    Preconditions.checkNotNull(flavorMappersModule);
    Preconditions.checkNotNull(flavorNavigatorModule);
    Preconditions.checkNotNull(flavorSmallWorkersModule);
    return new ViewHolderComponentImpl(viewHolderModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
  }

  /**
   * Every module must be non-null. A new service child component is created on each call.
   */
  @Override
  public ServiceComponent plus(ServiceModule serviceModule, FlavorApiModule flavorApiModule, FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule, FlavorNavigatorModule flavorNavigatorModule, FlavorSmallWorkersModule flavorSmallWorkersModule) {
    Preconditions.checkNotNull(serviceModule);
    Preconditions.checkNotNull(flavorApiModule);
    Preconditions.checkNotNull(flavorCacheModule);
    Preconditions.checkNotNull(flavorMappersModule);
    Preconditions.checkNotNull(flavorNavigatorModule);
    Preconditions.checkNotNull(flavorSmallWorkersModule);
    return new ServiceComponentImpl(serviceModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
  }

  /**
   * Unlike the other child components, this one takes only a ViewModule and no flavor modules.
   */
  @Override
  public ViewComponent plus(ViewModule viewModule) {
    Preconditions.checkNotNull(viewModule);
    return new ViewComponentImpl(viewModule);
  }

  /**
   * The same null checks as plus(ActivityModule, ...) apply, but this method returns the flavor
   * screens component instead.
   */
  @Override
  public FlavorScreensComponent plusFlavorActivityComponent(ActivityModule activityModule, FlavorApiModule flavorApiModule, FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule, FlavorNavigatorModule flavorNavigatorModule, FlavorSmallWorkersModule flavorSmallWorkersModule) {
    Preconditions.checkNotNull(activityModule);
    Preconditions.checkNotNull(flavorApiModule);
    Preconditions.checkNotNull(flavorCacheModule);
    Preconditions.checkNotNull(flavorMappersModule);
    Preconditions.checkNotNull(flavorNavigatorModule);
    Preconditions.checkNotNull(flavorSmallWorkersModule);
    return new FlavorScreensComponentImpl(activityModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
  }

  private TracksRecorder injectTracksRecorder(TracksRecorder recorder) {
    CachedModel_MembersInjector.injectCache(recorder,
        ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
    return recorder;
  }
}
