package fm.superplayer.jukebot.current.injection;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import fm.superplayer.jukebot.FlavorMetricsModule;
import fm.superplayer.jukebot.FlavorMetricsModule_ProvideCommunicationRoleFactory;
import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProvider;
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProviderImpl;
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCaseImpl;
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
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi;
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.api.PromotionApi;
import fm.superplayer.jukebot.current.domain.workers.api.SearchApi;
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;
import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi;
import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi;
import fm.superplayer.jukebot.current.domain.workers.api.UserApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PlaylistDownloader;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager;
import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProviderImpl;
import fm.superplayer.jukebot.current.infra.api.play.PlayApiImpl;
import fm.superplayer.jukebot.current.infra.api.play.PlayResource;
import fm.superplayer.jukebot.current.infra.api.search.SearchApiImpl;
import fm.superplayer.jukebot.current.infra.api.search.SearchResource;
import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory;
import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor;
import fm.superplayer.jukebot.current.infra.api.user.UserApiImpl;
import fm.superplayer.jukebot.current.infra.api.user.UserApiResource;
import fm.superplayer.jukebot.current.infra.cache.AppWrapper;
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache;
import fm.superplayer.jukebot.current.infra.cache.PlaylistDownloaderImpl;
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache;
import fm.superplayer.jukebot.current.infra.device.DeviceInfoImpl;
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl;
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl;
import fm.superplayer.jukebot.current.infra.player.PlayerManagerImpl;
import fm.superplayer.jukebot.current.infra.schedule.FirebaseTrialNotificationScheduler;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.SuperplayerLocation;
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuOptionsProviderImpl;
import fm.superplayer.jukebot.current.presentation.tracks.UserPlaylistTrackMenuOptionsProvider;
import fm.superplayer.jukebot.infra.metrics.SplMetricsManager;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.api.service.OfflineService;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo_Factory;
import fm.superplayer.jukebot.old.metrics.FirebaseMetrics;
import fm.superplayer.jukebot.old.metrics.MetricsHelper;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;
import fm.superplayer.jukebot.old.metrics.TracksRecorder_Factory;
import fm.superplayer.jukebot.shared.MetricsManager;
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider;

import javax.inject.Provider;

import okhttp3.Interceptor;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

/**
 * Dagger component for the whole application. Interface bindings come from five module instances.
 * Each getX method below builds its object again on every call. Objects obtained through the
 * Provider fields can be shared between callers, depending on how each provider is set up.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The module fields are read again by the getX methods after construction, so they must keep
   * pointing at the same modules passed to the constructor.
   */
  private final ApplicationModule applicationModule;

  private final ApiModule apiModule;

  private final CacheModule cacheModule;

  private final FlavorMetricsModule flavorMetricsModule;

  private final SmallWorkersModule smallWorkersModule;

  /**
   * These providers are created once in initialize. Every getX method that calls get() on them
   * relies on that having happened, which the constructor guarantees.
   */
  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ReactiveLocationProvider> providerRxLocationProvider;

  private Provider<CurrentLocationLoaderImpl> currentLocationLoaderImplProvider;

  private Provider<MetricsManager> provideMetricsManagerProvider;

  private Provider<FirebaseMetrics> firebaseMetricsProvider;

  private Provider<SplMetricsManager> splMetricsManagerProvider;

  private Provider<OldPlayApi> provideOldPlayApiProvider;

  private Provider<PlayResource> providePlayResourceProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<SuperplayerInterceptor> superplayerInterceptorProvider;

  private Provider<RetrofitFactory> retrofitFactoryProvider;

  private Provider<SuperplayerApplication> provideSuperplayerApplicationProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<AppInfoCache> provideAppInfoCacheProvider;

  private Provider<AccountApi> provideAccountApiProvider;

  private Provider<AccessTokenApi> provideAccessTokenApiProvider;

  private Provider<OfflineService> provideOfflineServiceProvider;

  private Provider<MetricsHelper> provideMetricsHelperProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<AssetManager> provideAssetManagerProvider;

  private Provider<SetupLoaderImpl> setupLoaderImplProvider;

  private Provider<SetupLoader> provideSetupLoaderProvider;

  private Provider<TrackInfoApi> provideTrackInfoApiProvider;

  private Provider<Handler> provideRealmHandlerProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<First24HourCache> provideFirst24HourCacheProvider;

  private Provider<PlayTrackingProviderUseCaseImpl> playTrackingProviderUseCaseImplProvider;

  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

  private Provider<LoveHateApi> provideLoveHateApiProvider;

  private Provider<CommunicationRole> provideCommunicationRoleProvider;

  private Provider<PlaylistsApi> providePlaylistsApiProvider;

  private Provider<UserApiResource> provideUserApiResourceProvider;

  private Provider<FavoritesApi> provideFavoritesApiProvider;

  private Provider<PromotionApi> providePromotionApiProvider;

  private Provider<PlayerStateProvider> providePlayerStateProvider;

  private Provider<RadioService> provideRadioServiceProvider;

  private Provider<SynchronousCache<SuperplayerLocation>> provideLocationInMemoryProvider;

  private Provider<AdsSpotApi> provideAdsSpotApiProvider;

  private Provider<SplPlayerLimiter> splPlayerLimiterProvider;

  private Provider<PlayerLimiterCache> providePlayerLimiterCacheProvider;

  private Provider<CategoriesApi> provideCategoriesApiProvider;

  private Provider<SubscriptionsApi> provideSubscriptionsApiProvider;

  private Provider<HighlightsApi> provideHighlightApiProvider;

  private Provider<RealmAccountCache> realmAccountCacheProvider;

  private Provider<DownloadProgressListener> provideDownloadedPlaylistRepositoryProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<SearchResource> provideSearchResourceProvider;

  private Provider<FiltersApi> provideFiltersApiProvider;

  private Provider<SuggestionsApi> provideSuggestionsApiProvider;

  private Provider<BrandedChannelsApi> provideBrandedChannelApiProvider;

  private Provider<AppWrapper> appWrapperProvider;

  /**
   * The modules are stored before initialize runs. Provider setup and every getX method can then
   * read either the parameters or the fields and see the same instances.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModule, ApiModule apiModule,
      CacheModule cacheModule, SmallWorkersModule smallWorkersModule, FlavorMetricsModule flavorMetricsModule) {
    this.applicationModule = applicationModule;
    this.apiModule = apiModule;
    this.cacheModule = cacheModule;
    this.flavorMetricsModule = flavorMetricsModule;
    this.smallWorkersModule = smallWorkersModule;
    // This must stay the last step. Anything that calls a getX method before initialize finishes
    // would hit an unset Provider field.
    initialize(applicationModule, apiModule, cacheModule, smallWorkersModule, flavorMetricsModule);
  }

  /**
   * The only way to obtain a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * TracksRecorder gets both constructor arguments and member injection. Its injected fields are
   * set only after the factory returns, so its constructor cannot rely on them.
   */
  private TracksRecorder getTracksRecorder() {
    TracksRecorder instance =
        TracksRecorder_Factory.newInstance(provideOldPlayApiProvider.get(), provideAdsSpotApiProvider.get());
    // Skipping this leaves the recorder's injected members unset even though construction
    // succeeded.
    injectTracksRecorder(instance);
    return instance;
  }

  private FirebaseRemoteConfigProviderImpl getFirebaseRemoteConfigProviderImpl() {
    // The flavor setup is read from the module on each call, not taken from a cached provider.
    return new FirebaseRemoteConfigProviderImpl(applicationModule.provideFlavorSetup());
  }

  /**
   * The module turns the implementation into the FirebaseRemoteConfigProvider interface, so
   * callers never depend on the Impl type.
   */
  private FirebaseRemoteConfigProvider getFirebaseRemoteConfigProvider() {
    return ApiModule_ProvideFirebaseRemoteConfigProviderFactory.provideFirebaseRemoteConfigProvider(
        apiModule, getFirebaseRemoteConfigProviderImpl());
  }

  /**
   * The Application comes straight from the module, not from provideApplicationProvider, so this
   * path does not depend on that provider.
   */
  private CommunicationRole getCommunicationRole() {
    return FlavorMetricsModule_ProvideCommunicationRoleFactory.provideCommunicationRole(
        flavorMetricsModule,
        ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * This is the DeviceInfo from the old utils package. It is built with no arguments, and its
   * members are injected afterwards, as with TracksRecorder.
   */
  private DeviceInfo getDeviceInfo() {
    DeviceInfo instance = DeviceInfo_Factory.newInstance();
    injectDeviceInfo(instance);
    return instance;
  }

  /**
   * Both arguments come from providers, so the promotion API and the account cache may be shared
   * with other consumers of those providers. Only the use case object itself is new on each call.
   */
  private PromotionUseCaseImpl getPromotionUseCaseImpl() {
    return new PromotionUseCaseImpl(
        providePromotionApiProvider.get(), provideAccountSingleCacheProvider.get());
  }

  private PromotionUseCase getPromotionUseCase() {
    return SmallWorkersModule_ProvidePromotionUseCaseFactory.providePromotionUseCase(
        smallWorkersModule, getPromotionUseCaseImpl());
  }

  /**
   * Both menu-option implementations are constructed on every call, and the module is given the
   * flavor setup along with them. The module decides which TrackMenuOptionsProvider is returned.
   */
  private TrackMenuOptionsProvider getTrackMenuOptionsProvider() {
    return SmallWorkersModule_ProvideUserPlaylistMenuOptionsProviderFactory.provideUserPlaylistMenuOptionsProvider(
        smallWorkersModule,
        applicationModule.provideFlavorSetup(),
        new TrackMenuOptionsProviderImpl(),
        new UserPlaylistTrackMenuOptionsProvider());
  }

  /**
   * The Context is taken directly from the module on each call. The player state and play tracking
   * come from providers.
   */
  private PlayerManagerImpl getPlayerManagerImpl() {
    return new PlayerManagerImpl(
        ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
        providePlayerStateProvider.get(),
        providePlayTrackingUseCaseProvider.get());
  }

  private PlayerManager getPlayerManager() {
    return SmallWorkersModule_ProvidePlayerManagerUseCaseFactory.providePlayerManagerUseCase(
        smallWorkersModule, getPlayerManagerImpl());
  }

  private PlayApiImpl getPlayApiImpl() {
    return new PlayApiImpl(providePlayResourceProvider.get());
  }

  /**
   * The Api/ApiImpl pairs follow one pattern. The Impl wraps a Retrofit-style resource from a
   * provider, and the module exposes it under the Api interface.
   */
  private PlayApi getPlayApi() {
    return ApiModule_ProvidePlayApiFactory.providePlayApi(apiModule, getPlayApiImpl());
  }

  private UserApiImpl getUserApiImpl() {
    return new UserApiImpl(provideUserApiResourceProvider.get());
  }

  private UserApi getUserApi() {
    return ApiModule_ProvideUserApiFactory.provideUserApi(apiModule, getUserApiImpl());
  }

  /**
   * This use case talks to the server through the UserApi wrapper. The coupon and partners use
   * cases below take the raw UserApiResource instead.
   */
  private UserPlaylistUseCaseImpl getUserPlaylistUseCaseImpl() {
    return new UserPlaylistUseCaseImpl(getUserApi());
  }

  private UserPlaylistUseCase getUserPlaylistUseCase() {
    return SmallWorkersModule_ProvideUserPlaylistUseCaseFactory.provideUserPlaylistUseCase(
        smallWorkersModule, getUserPlaylistUseCaseImpl());
  }

  private FirebaseTrialNotificationScheduler getFirebaseTrialNotificationScheduler() {
    return new FirebaseTrialNotificationScheduler(
        ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  private TrialNotificationScheduler getTrialNotificationScheduler() {
    return SmallWorkersModule_ProvideTrialNotificationSchedulerFactory.provideTrialNotificationScheduler(
        smallWorkersModule, getFirebaseTrialNotificationScheduler());
  }

  private SearchApiImpl getSearchApiImpl() {
    return new SearchApiImpl(provideSearchResourceProvider.get());
  }

  private SearchApi getSearchApi() {
    return ApiModule_ProvideSearchApiFactory.provideSearchApi(apiModule, getSearchApiImpl());
  }

  /**
   * Receives UserApiResource directly, bypassing UserApiImpl.
   */
  private ValidateCouponUseCaseImpl getValidateCouponUseCaseImpl() {
    return new ValidateCouponUseCaseImpl(provideUserApiResourceProvider.get());
  }

  private ValidateCouponUseCase getValidateCouponUseCase() {
    return SmallWorkersModule_ProvideValidateCouponUseCaseFactory.provideValidateCouponUseCase(
        smallWorkersModule, getValidateCouponUseCaseImpl());
  }

  /**
   * Like coupon validation, this uses the raw UserApiResource, not UserApi.
   */
  private GetSubscriptionPartnersUseCaseImpl getGetSubscriptionPartnersUseCaseImpl() {
    return new GetSubscriptionPartnersUseCaseImpl(provideUserApiResourceProvider.get());
  }

  private GetSubscriptionPartnersUseCase getGetSubscriptionPartnersUseCase() {
    return SmallWorkersModule_ProvideGetPartnersUseCaseFactory.provideGetPartnersUseCase(
        smallWorkersModule, getGetSubscriptionPartnersUseCaseImpl());
  }

  /**
   * This DeviceInfoImpl is unrelated to the old-package DeviceInfo built by getDeviceInfo.
   */
  private DeviceInfoImpl getDeviceInfoImpl() {
    return new DeviceInfoImpl(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * The full package name and the 2 suffix keep this current-domain DeviceInfo apart from the old
   * utils DeviceInfo of the same simple name.
   */
  private fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo getDeviceInfo2() {
    return ApplicationModule_ProvideDeviceInfoFactory.provideDeviceInfo(
        applicationModule, getDeviceInfoImpl());
  }

  /**
   * A new downloader is built per call from the application Context. Any state it keeps is not
   * shared between callers unless the implementation stores it elsewhere.
   */
  private PlaylistDownloaderImpl getPlaylistDownloaderImpl() {
    return new PlaylistDownloaderImpl(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  private PlaylistDownloader getPlaylistDownloader() {
    return CacheModule_ProvidePlaylistDownloaderFactory.providePlaylistDownloader(
        cacheModule, getPlaylistDownloaderImpl());
  }

  /**
   * The implementation has a no-argument constructor. The module only binds it to the
   * UserPlaylistMenuOptionsProvider interface.
   */
  private UserPlaylistMenuOptionsProvider getUserPlaylistMenuOptionsProvider() {
    return SmallWorkersModule_ProvideUserPlaylistOptionsFactory.provideUserPlaylistOptions(
        smallWorkersModule, new UserPlaylistMenuOptionsProviderImpl());
  }
}
