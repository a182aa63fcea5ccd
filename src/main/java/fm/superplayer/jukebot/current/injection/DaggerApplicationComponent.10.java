package fm.superplayer.jukebot.current.injection;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.DoubleCheck;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity;
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity;
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthPresenter;
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity;
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistPresenter;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity;
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity;
import fm.superplayer.jukebot.current.presentation.search.MultiSearchActivity;
import fm.superplayer.jukebot.current.presentation.search.MultiSearchActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.PlaylistSearchActivity;
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity;
import fm.superplayer.jukebot.current.presentation.subscription.CancelSubscriptionActivity;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity;
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity;
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity;
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity_MembersInjector;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.repository.CachedRepository_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.AboutActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity;
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity;
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity;
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger component for the whole application. ActivityComponentImpl is an inner class, so it reads
 * the application modules and providers below directly instead of receiving them as parameters.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;

  private final CacheModule cacheModule;

  /**
   * Application-level providers shared by every ActivityComponentImpl built from this component.
   * Whether get() returns the same object each time depends on how each provider was built, not on
   * the activity component.
   */
  private Provider<PlayerStateProvider> providePlayerStateProvider;

  private Provider<FiltersApi> provideFiltersApiProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

  /**
   * One instance per activity graph. Bindings wrapped in DoubleCheck here are created once per
   * ActivityComponentImpl, so two activity components never share an Activity or FragmentManager.
   * Everything read from the outer fields is shared across activity components.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Passed to the flavor factories on every evaluator lookup. The module method receives a fresh
     * Impl, and whatever it returns is what the presenters get.
     */
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    private Provider<Activity> provideActivityProvider;

    private Provider<AppCompatActivity> provideAppCompatActivityProvider;

    private Provider<FragmentManager> provideSupportFragmentManagerProvider;

    private Provider<android.app.FragmentManager> provideFragmentManagerProvider;

    /**
     * Must run before any inject call. The four providers below stay null until it has run.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final FlavorApiModule flavorApiModuleParam,
        final FlavorCacheModule flavorCacheModuleParam,
        final FlavorMappersModule flavorMappersModuleParam,
        final FlavorNavigatorModule flavorNavigatorModuleParam,
        final FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      // DoubleCheck memoizes the first result with thread-safe lazy initialization. Every consumer
      // in this component therefore sees the same Activity, even if get() is called from several
      // threads.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
      this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(activityModuleParam));
      // The androidx and platform FragmentManager are separate bindings. The platform one is
      // written with its full name because both classes are called FragmentManager.
      this.provideSupportFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModuleParam));
      this.provideFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(activityModuleParam));
    }

    /**
     * The inject overloads are the entry points declared by ActivityComponent. Java picks the
     * overload by the argument's static type, so an activity must be passed typed as its own class
     * to receive its subclass members. Each private helper returns the instance, which these void
     * overloads discard.
     */
    @Override
    public void inject(MultiSearchActivity activity) {
      injectMultiSearchActivity(activity);
    }

    @Override
    public void inject(PagarMeCheckoutActivity activity) {
      injectPagarMeCheckoutActivity(activity);
    }

    @Override
    public void inject(BaseSubscriptionInfoActivity activity) {
      injectBaseSubscriptionInfoActivity(activity);
    }

    @Override
    public void inject(NowPlayingActivity activity) {
      injectNowPlayingActivity(activity);
    }

    @Override
    public void inject(IdentificationActivity activity) {
      injectIdentificationActivity(activity);
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    @Override
    public void inject(BlacklistActivity activity) {
      injectBlacklistActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(BrandedChannelActivity activity) {
      injectBrandedChannelActivity(activity);
    }

    @Override
    public void inject(ManageDownloadsActivity activity) {
      injectManageDownloadsActivity(activity);
    }

    @Override
    public void inject(UpgradeActivity activity) {
      injectUpgradeActivity(activity);
    }

    @Override
    public void inject(SubscriptionByCouponActivity activity) {
      injectSubscriptionByCouponActivity(activity);
    }

    @Override
    public void inject(ArtistDetailActivity activity) {
      injectArtistDetailActivity(activity);
    }

    @Override
    public void inject(AlbumDetailActivity activity) {
      injectAlbumDetailActivity(activity);
    }

    @Override
    public void inject(UserPlaylistDetailActivity activity) {
      injectUserPlaylistDetailActivity(activity);
    }

    @Override
    public void inject(RelatedPlayableActivity activity) {
      injectRelatedPlayableActivity(activity);
    }

    @Override
    public void inject(PlaylistDetailActivity activity) {
      injectPlaylistDetailActivity(activity);
    }

    @Override
    public void inject(CategoryPlaylistActivity activity) {
      injectCategoryPlaylistActivity(activity);
    }

    @Override
    public void inject(PreferencesActivity activity) {
      injectPreferencesActivity(activity);
    }

    @Override
    public void inject(PlaylistSearchActivity activity) {
      injectPlaylistSearchActivity(activity);
    }

    @Override
    public void inject(TrialSubscriptionActivity activity) {
      injectTrialSubscriptionActivity(activity);
    }

    @Override
    public void inject(CancelSubscriptionActivity activity) {
      injectCancelSubscriptionActivity(activity);
    }

    @Override
    public void inject(AccessOptionsActivity activity) {
      injectAccessOptionsActivity(activity);
    }

    @Override
    public void inject(PasswordAuthActivity activity) {
      injectPasswordAuthActivity(activity);
    }

    @Override
    public void inject(EmailAuthActivity activity) {
      injectEmailAuthActivity(activity);
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    @Override
    public void inject(SubscriptionExpiredActivity activity) {
      injectSubscriptionExpiredActivity(activity);
    }

    @Override
    public void inject(TrialRemainingDaysActivity activity) {
      injectTrialRemainingDaysActivity(activity);
    }

    @Override
    public void inject(FlavorConversionActivity activity) {
      injectFlavorConversionActivity(activity);
    }

    @Override
    public void inject(PromotionDetailActivity activity) {
      injectPromotionDetailActivity(activity);
    }

    @Override
    public void inject(PromotionHistoryActivity activity) {
      injectPromotionHistoryActivity(activity);
    }

    @Override
    public void inject(DeepLinkActivity activity) {
      injectDeepLinkActivity(activity);
    }

    @Override
    public void inject(PromotionTeaserNotificationActivity activity) {
      injectPromotionTeaserNotificationActivity(activity);
    }

    @Override
    public void inject(MyPromotionsActivity activity) {
      injectMyPromotionsActivity(activity);
    }

    @Override
    public void inject(PromotionStoriesActivity activity) {
      injectPromotionStoriesActivity(activity);
    }

    @Override
    public void inject(CpfActivity activity) {
      injectCpfActivity(activity);
    }

    @Override
    public void inject(CardActivity activity) {
      injectCardActivity(activity);
    }

    @Override
    public void inject(AnonymousEnrollmentSuccessActivity activity) {
      injectAnonymousEnrollmentSuccessActivity(activity);
    }

    @Override
    public void inject(FilterPlaylistsActivity activity) {
      injectFilterPlaylistsActivity(activity);
    }

    @Override
    public void inject(PhoneAuthActivity activity) {
      injectPhoneAuthActivity(activity);
    }

    /**
     * Not scoped. Each call builds a new AccessEvaluatorUseCaseImpl and routes it through the
     * flavor module, so each presenter gets its own evaluator.
     */
    private AccessEvaluatorUseCase getAccessEvaluatorUseCase() {
      return FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory.provideAccessEvaluator(flavorSmallWorkersModule, new AccessEvaluatorUseCaseImpl());
    }

    /**
     * A new presenter on every call. The account cache comes from the shared application provider,
     * while the promotion cache is requested from CacheModule on each call with no DoubleCheck
     * wrapper here.
     */
    private CpfPresenter getCpfPresenter() {
      return new CpfPresenter(provideAccountSingleCacheProvider.get(), getAccessEvaluatorUseCase(), CacheModule_ProvidePromotionCacheFactory.providePromotionCache(cacheModule));
    }

    /**
     * Same pattern as the access evaluator: a fresh Impl per call, passed through the flavor
     * module.
     */
    private CreditCardEvaluatorUseCase getCreditCardEvaluatorUseCase() {
      return FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory.provideCreditCardEvaluator(flavorSmallWorkersModule, new CreditCardEvaluatorUseCaseImpl());
    }

    private CardPresenter getCardPresenter() {
      return new CardPresenter(getCreditCardEvaluatorUseCase());
    }

    /**
     * FiltersApi is read from the application-level provider, so every filter presenter gets
     * whatever that provider hands out.
     */
    private FilterPlaylistPresenter getFilterPlaylistPresenter() {
      return new FilterPlaylistPresenter(provideFiltersApiProvider.get());
    }

    private PhoneAuthPresenter getPhoneAuthPresenter() {
      return new PhoneAuthPresenter(getAuthUseCase());
    }

    /**
     * Field injection into an object that already exists. The preference manager is requested from
     * ApplicationModule again on every call, with no memoizing in this component.
     */
    private LocationLoader injectLocationLoader(LocationLoader instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }

    private RatingsSharedPreferencesCache injectRatingsSharedPreferencesCache(
        RatingsSharedPreferencesCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }

    private LocationCache injectLocationCache(LocationCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }

    /**
     * The repository's location loader comes from getLocationLoader(), the same source the
     * BaseActivity members use below.
     */
    private AccountRepository injectAccountRepository(AccountRepository instance) {
      CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      return instance;
    }

    /**
     * Injection runs from the base class outward. BaseActivity members come first, then
     * NowPlayingActivity members (that injector accepts this instance), then the two members
     * MultiSearchActivity declares itself. The NowPlayingActivity steps repeat those in
     * injectNowPlayingActivity and must be kept in step with them. A member added there but not
     * here stays null on the search screen.
     */
    private MultiSearchActivity injectMultiSearchActivity(MultiSearchActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
      NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
      NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
      NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, getCommunicationRole());
      NowPlayingActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule));
      NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
      NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
      NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
      MultiSearchActivity_MembersInjector.injectSetSaveSearchUseCase(instance, getSaveSearchUseCase());
      MultiSearchActivity_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, providePlayTrackingUseCaseProvider.get());
      return instance;
    }

    /**
     * The OneFragmentSubscriptionActivity injector accepts this instance, so its account
     * repository is set between the BaseActivity members and the checkout's own promotion members.
     */
    private PagarMeCheckoutActivity injectPagarMeCheckoutActivity(PagarMeCheckoutActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      // The promotion cache comes from the same CacheModule factory that getCpfPresenter uses. It
      // is requested anew on each injection.
      PagarMeCheckoutActivity_MembersInjector.injectPromotionCache(instance, CacheModule_ProvidePromotionCacheFactory.providePromotionCache(cacheModule));
      PagarMeCheckoutActivity_MembersInjector.injectPromotionUseCase(instance, getPromotionUseCase());
      return instance;
    }

    private BaseSubscriptionInfoActivity injectBaseSubscriptionInfoActivity(
        BaseSubscriptionInfoActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      // The account cache is the application provider's value, the same source that
      // NowPlayingActivity and SettingsActivity read.
      BaseSubscriptionInfoActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      return instance;
    }

    /**
     * BaseActivity members are set first, then the members that NowPlayingActivity adds.
     */
    private NowPlayingActivity injectNowPlayingActivity(NowPlayingActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
      NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
      NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
      NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, getCommunicationRole());
      NowPlayingActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule));
      NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
      NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
      NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    /**
     * This screen receives only the BaseActivity members: the location loader and the features
     * cache.
     */
    private IdentificationActivity injectIdentificationActivity(IdentificationActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      return instance;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      SettingsActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      SettingsActivity_MembersInjector.injectCommunicationRole(instance, getCommunicationRole());
      return instance;
    }
  }
}
