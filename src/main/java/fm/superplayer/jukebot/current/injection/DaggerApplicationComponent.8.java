package fm.superplayer.jukebot.current.injection;

import android.app.Activity;
import android.os.Handler;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideConversionNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePlansProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFeatureValidatorFactory;
import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysFragment;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponFragment;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselFragment;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBottomSheet;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBottomSheet_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.cache.AccountCache;
import fm.superplayer.jukebot.old.account.fragment.AccountErrorFragment;
import fm.superplayer.jukebot.old.account.fragment.AccountErrorFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.fragment.BaseAccountFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.fragment.BaseSuperplayerAccountFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.fragment.CreateAccountFragment;
import fm.superplayer.jukebot.old.account.fragment.CreateSuperplayerAccountFragment;
import fm.superplayer.jukebot.old.account.fragment.ForgotPasswordFragment;
import fm.superplayer.jukebot.old.account.fragment.ForgotPasswordFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.fragment.LoginFragment;
import fm.superplayer.jukebot.old.account.fragment.LoginSuperplayerFragment;
import fm.superplayer.jukebot.old.account.fragment.LogoutFragment;
import fm.superplayer.jukebot.old.account.fragment.LogoutFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.account.repository.AccountRepository_Factory;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment_MembersInjector;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistManager;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache_Factory;
import fm.superplayer.jukebot.old.communication.rating.repository.RatingRepository;
import fm.superplayer.jukebot.old.core.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.loader.LocationLoader_Factory;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.model.LocationCache_Factory;
import fm.superplayer.jukebot.old.core.provider.LocationProvider;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment;
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.first24hours.First24hoursImpl;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

/**
 * Component for the application graph. Values behind the Provider fields come from each provider's
 * get() on every use, so whether callers share one instance depends on that provider's binding.
 * The private getX methods below that call new build a fresh object graph on every call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The application instance, handed to SuccessfulFragment on each injection.
   */
  private Provider<SuperplayerApplication> provideSuperplayerApplicationProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  /**
   * Handler passed to every DownloadedPlaylistCache and AccountCache built here. Each of those
   * caches is new per call, but all of them take their handler from this provider.
   */
  private Provider<Handler> provideRealmHandlerProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  /**
   * Account cache used across both subcomponents: navigators, the feature validator, the account
   * repository and several fragments all read it through this provider.
   */
  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<PlayerStateProvider> providePlayerStateProvider;

  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

  /**
   * Kept as fields because both inner components call their factory methods directly on every
   * request. Values from these modules are therefore never memoised at this level.
   */
  private final ApplicationModule applicationModule;

  private final CacheModule cacheModule;

  /**
   * Fills fields on fragments that the platform creates. Every inject method sets members in the
   * listed order and returns the same instance. If one getter throws, the fields set before it
   * stay set.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FlavorNavigatorModule flavorNavigatorModule;

    /**
     * Builds a separate adapter, repository and navigator set for each fragment instance. Two
     * NowPlayingFragments share only what the Provider fields and the module factories hand back.
     */
    private NowPlayingFragment injectNowPlayingFragment(NowPlayingFragment instance) {
      NowPlayingFragment_MembersInjector.injectContentAdapter(instance, getNowPlayingAdapter());
      NowPlayingFragment_MembersInjector.injectPlaylistsAdapter(instance, getPlainMixedPlaylistsAdapter());
      NowPlayingFragment_MembersInjector.injectMusicsAdapter(instance, getMusicListAdapter());
      NowPlayingFragment_MembersInjector.injectScreenInfo(instance, getScreenInfo());
      NowPlayingFragment_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      NowPlayingFragment_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      // Taken straight from cacheModule on each injection, with no caching in this component.
      NowPlayingFragment_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      NowPlayingFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      // Communication role comes from the outer component, not this subcomponent.
      NowPlayingFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
      NowPlayingFragment_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
      NowPlayingFragment_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
      NowPlayingFragment_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      NowPlayingFragment_MembersInjector.injectPlayerLimiter(instance, getPlayerLimiter());
      NowPlayingFragment_MembersInjector.injectPlayerPromotionListener(instance, getPlayerPromotionListener());
      NowPlayingFragment_MembersInjector.injectPromotionEnrollNavigator(instance, getPromotionEnrollNavigator());
      NowPlayingFragment_MembersInjector.injectPlayerLimiterCache(instance, CacheModule_ProvidePlayerLimiterCacheFactory.providePlayerLimiterCache(cacheModule));
      return instance;
    }

    /**
     * Each account fragment gets its own AccountRepository. That repository is built with a new
     * AccountCache, LocationProvider and PermissionUtils, so no repository state is shared between
     * fragments.
     */
    private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
      BaseAccountFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseAccountFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    /**
     * The Superplayer account fragments go through BaseSuperplayerAccountFragment's injector
     * instead of BaseAccountFragment's. The dependency they receive is the same.
     */
    private CreateSuperplayerAccountFragment injectCreateSuperplayerAccountFragment(
        CreateSuperplayerAccountFragment instance) {
      BaseSuperplayerAccountFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private LoginSuperplayerFragment injectLoginSuperplayerFragment(LoginSuperplayerFragment instance) {
      BaseSuperplayerAccountFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      ForgotPasswordFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private AccountErrorFragment injectAccountErrorFragment(AccountErrorFragment instance) {
      AccountErrorFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private LogoutFragment injectLogoutFragment(LogoutFragment instance) {
      LogoutFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private SuccessfulFragment injectSuccessfulFragment(SuccessfulFragment instance) {
      SuccessfulFragment_MembersInjector.injectApplication(instance, provideSuperplayerApplicationProvider.get());
      SuccessfulFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
      return instance;
    }

    /**
     * Field injection for a cache created with a no-argument constructor. The preferences cache is
     * assigned only after construction, so the constructor cannot use it.
     */
    private RatingsSharedPreferencesCache injectRatingsSharedPreferencesCache(
        RatingsSharedPreferencesCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }

    private RatingPlaylistFragment injectRatingPlaylistFragment(RatingPlaylistFragment instance) {
      RatingPlaylistFragment_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
      RatingPlaylistFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
      return instance;
    }

    private HighlightsFragment injectHighlightsFragment(HighlightsFragment instance) {
      HighlightsFragment_MembersInjector.injectSetPresenter(instance, getHighlightsPresenter());
      return instance;
    }

    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      ExploreFragment_MembersInjector.injectSetPresenter(instance, getExplorePresenter());
      return instance;
    }

    private YourPlaylistsFragment injectYourPlaylistsFragment(YourPlaylistsFragment instance) {
      YourPlaylistsFragment_MembersInjector.injectSetPresenter(instance, getYourPlaylistsPresenter());
      // Only this tab receives the play tracking use case and a conversion navigator besides its
      // presenter.
      YourPlaylistsFragment_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, providePlayTrackingUseCaseProvider.get());
      YourPlaylistsFragment_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
      return instance;
    }

    private TrialSevenDaysFragment injectTrialSevenDaysFragment(TrialSevenDaysFragment instance) {
      TrialSevenDaysFragment_MembersInjector.injectSetPresenter(instance, getTrialSevenDaysPresenter());
      return instance;
    }

    private SubscriptionInfoHeaderFragment injectSubscriptionInfoHeaderFragment(
        SubscriptionInfoHeaderFragment instance) {
      SubscriptionInfoHeaderFragment_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    private PromotionsFragment injectPromotionsFragment(PromotionsFragment instance) {
      PromotionsFragment_MembersInjector.injectSetPresenter(instance, getPromotionsPresenter());
      return instance;
    }

    private CheckoutHeaderFragment injectCheckoutHeaderFragment(CheckoutHeaderFragment instance) {
      CheckoutHeaderFragment_MembersInjector.injectSetPresenter(instance, getCheckoutHeaderPresenter());
      // The plan provider comes from this subcomponent's flavor navigator module, so the flavor
      // decides which plans the header shows.
      CheckoutHeaderFragment_MembersInjector.injectSetPlanProvider(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
      return instance;
    }

    private SubscriptionByCouponFragment injectSubscriptionByCouponFragment(
        SubscriptionByCouponFragment instance) {
      SubscriptionByCouponFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      SubscriptionByCouponFragment_MembersInjector.injectSetPresenter(instance, getSubscriptionByCouponPresenter());
      return instance;
    }

    private CarouselFragment injectCarouselFragment(CarouselFragment instance) {
      CarouselFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      CarouselFragment_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      CarouselFragment_MembersInjector.injectAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    private HighlightsBottomSheet injectHighlightsBottomSheet(HighlightsBottomSheet instance) {
      HighlightsBottomSheet_MembersInjector.injectButtonsProvider(instance, getHighlightsActionButtonsProvider());
      return instance;
    }
  }

  /**
   * Per-activity component. Provider fields set up here hold the activity, the AppCompat activity,
   * and both the framework and androidx fragment managers.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    private final FlavorNavigatorModule flavorNavigatorModule;

    private final FlavorCacheModule flavorCacheModule;

    private Provider<Activity> provideActivityProvider;

    private Provider<AppCompatActivity> provideAppCompatActivityProvider;

    /**
     * Framework FragmentManager, kept separate from the androidx one below. The two types are not
     * interchangeable.
     */
    private Provider<android.app.FragmentManager> provideFragmentManagerProvider;

    private Provider<FragmentManager> provideSupportFragmentManagerProvider;

    /**
     * FlavorApiModule and FlavorMappersModule are passed only to initialize and are not kept as
     * fields.
     */
    private ActivityComponentImpl(ActivityModule activityModule, FlavorApiModule flavorApiModule,
        FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule,
        FlavorNavigatorModule flavorNavigatorModule,
        FlavorSmallWorkersModule flavorSmallWorkersModule) {
      // Module fields are set before initialize runs. Any getter reached during initialization
      // therefore sees them assigned.
      this.flavorSmallWorkersModule = flavorSmallWorkersModule;
      this.flavorNavigatorModule = flavorNavigatorModule;
      this.flavorCacheModule = flavorCacheModule;
      initialize(activityModule, flavorApiModule, flavorCacheModule, flavorMappersModule, flavorNavigatorModule, flavorSmallWorkersModule);
    }

    private PermissionUtils getPermissionUtils() {
      return new PermissionUtils(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    private FeaturesCache getFeaturesCache() {
      return new FeaturesCache(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Two-step build: constructor arguments first, then member injection. Fields filled by
     * injectLocationLoader are unset while the constructor runs.
     */
    private LocationLoader getLocationLoader() {
      LocationLoader loader = LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPermissionUtils(), getFeaturesCache());
      injectLocationLoader(loader);
      return loader;
    }

    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }

    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    /**
     * Built anew on each call. Its DownloadedPlaylistRepository is also new, while the account
     * cache comes from the shared provider.
     */
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }

    /**
     * The flavor module receives the fully built implementation and chooses what to return. The
     * implementation is constructed even when the flavor returns something else.
     */
    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }

    /**
     * Bound to whatever activity the activity provider returns.
     */
    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      return new SuperplayerConversionNavigator(provideActivityProvider.get(), provideAccountSingleCacheProvider.get());
    }

    /**
     * Same pattern as the feature validator: the Superplayer navigator is always built, then the
     * flavor module picks the ConversionNavigator.
     */
    private ConversionNavigator getConversionNavigator() {
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }

    /**
     * Created empty, then given the preferences manager by member injection.
     */
    private RatingsSharedPreferencesCache getRatingsSharedPreferencesCache() {
      RatingsSharedPreferencesCache cache = RatingsSharedPreferencesCache_Factory.newInstance();
      injectRatingsSharedPreferencesCache(cache);
      return cache;
    }

    private RatingRepository getRatingRepository() {
      return new RatingRepository(getRatingsSharedPreferencesCache());
    }

    /**
     * Each manager gets its own RatingRepository and preferences cache wrapper, plus a fresh
     * feature validator.
     */
    private RatingPlaylistManager getRatingPlaylistManager() {
      return new RatingPlaylistManager(getRatingRepository(), getFeatureValidatorUseCase());
    }

    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      return new SplSubscriptionNavigator(provideActivityProvider.get(), provideAccountSingleCacheProvider.get());
    }

    /**
     * SplSubscriptionNavigator is built on every call and handed to the flavor module, which
     * decides the SubscriptionNavigator actually used.
     */
    private SubscriptionNavigator getSubscriptionNavigator() {
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }

    private AccountCache getAccountCache() {
      return new AccountCache(provideRealmHandlerProvider.get());
    }

    /**
     * Created empty and filled by injectLocationCache afterwards. Fields set there are unavailable
     * in the constructor.
     */
    private LocationCache getLocationCache() {
      LocationCache cache = LocationCache_Factory.newInstance();
      injectLocationCache(cache);
      return cache;
    }

    private LocationProvider getLocationProvider() {
      return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLocationCache());
    }

    /**
     * Heaviest graph in this component. Each call builds a new AccountCache, LocationProvider with
     * its own LocationCache, and PermissionUtils. It also pulls the telephony manager, accounts
     * service and account single cache from their providers. The argument order must match
     * AccountRepository's constructor.
     */
    private AccountRepository getAccountRepository() {
      // The account worker is requested from the flavor module on every call rather than stored.
      AccountRepository repository = AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getAccountCache(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getLocationProvider(), DaggerApplicationComponent.this.getDeviceInfo(), provideTelephonyManagerProvider.get(), getPermissionUtils(), provideAccountSingleCacheProvider.get(), provideAccountsServiceProvider.get(), flavorSmallWorkersModule.provideAccountWorker());
      // Member injection runs after the constructor, so the constructor cannot rely on injected
      // fields.
      injectAccountRepository(repository);
      return repository;
    }

    /**
     * Needs the AppCompat activity, not the plain Activity. It also builds a full subscription
     * navigator and account repository on each call.
     */
    private First24hoursImpl getFirst24hoursImpl() {
      return new First24hoursImpl(provideAppCompatActivityProvider.get(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule), getSubscriptionNavigator(), getAccountRepository());
    }
  }
}
