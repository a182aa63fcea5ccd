package fm.superplayer.jukebot.current.injection;
import dagger.internal.Preconditions;
import fm.superplayer.jukebot.FlavorMetricsModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideTrialProviderFactory;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity;
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity;
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity;
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity;
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.PlaylistSearchActivity;
import fm.superplayer.jukebot.current.presentation.search.PlaylistSearchActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.CancelSubscriptionActivity;
import fm.superplayer.jukebot.current.presentation.subscription.CancelSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity;
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;

import javax.inject.Provider;

/**
 * Holds the application-wide modules and providers, and lets ActivityComponentImpl fill activity
 * fields from them. Every activity injected through one component reads the same module instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These providers are read with get() on every injection. Each must be non-null before an inject
   * call that uses it, or that call throws NullPointerException.
   */
  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<PlayerStateProvider> providePlayerStateProvider;

  /**
   * The modules are final and shared by every ActivityComponentImpl of this component.
   */
  private final ApplicationModule applicationModule;

  private final ApiModule apiModule;

  private final CacheModule cacheModule;

  private final FlavorMetricsModule flavorMetricsModule;

  private final SmallWorkersModule smallWorkersModule;

  /**
   * Only applicationModule is mandatory. The other modules fall back to new instances in build()
   * when they are not set.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private CacheModule cacheModule;

    private SmallWorkersModule smallWorkersModule;

    private FlavorMetricsModule flavorMetricsModule;

    /**
     * Private, so a Builder can only be created from inside this class.
     */
    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, at the setter rather than in build().
     * Calling the setter again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder smallWorkersModule(SmallWorkersModule smallWorkersModule) {
      this.smallWorkersModule = Preconditions.checkNotNull(smallWorkersModule);
      return this;
    }

    /**
     * Unset optional modules are created with their no-argument constructors. A Builder that
     * already has a module keeps it, so a second build() reuses the same module objects.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule if applicationModule() was never
      // called. This module has no default.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (smallWorkersModule == null) {
        this.smallWorkersModule = new SmallWorkersModule();
      }
      // The Builder has no setter for flavorMetricsModule, so this branch always runs and every
      // component gets a fresh FlavorMetricsModule.
      if (flavorMetricsModule == null) {
        this.flavorMetricsModule = new FlavorMetricsModule();
      }
      // Here smallWorkersModule is passed before flavorMetricsModule, which is not the order the
      // fields are declared in. Keep the argument order matched to the constructor's parameters.
      return new DaggerApplicationComponent(applicationModule, apiModule, cacheModule, smallWorkersModule, flavorMetricsModule);
    }
  }

  /**
   * A non-static inner class, so it reads the enclosing component's modules and providers
   * directly. It adds only its own FlavorNavigatorModule.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final FlavorNavigatorModule flavorNavigatorModule;

    private ActivityComponentImpl(FlavorNavigatorModule flavorNavigatorModule) {
      this.flavorNavigatorModule = flavorNavigatorModule;
    }

    /**
     * Each injectX method fills the activity's members in place and returns the same instance.
     */
    private CategoryPlaylistActivity injectCategoryPlaylistActivity(CategoryPlaylistActivity instance) {
      CategoryPlaylistActivity_MembersInjector.injectSetPresenter(instance, getCategoryPlaylistsPresenter());
      return instance;
    }

    private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
      // The preferences cache is requested from cacheModule on every injection, not taken from a
      // held Provider.
      PreferencesActivity_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      PreferencesActivity_MembersInjector.injectSetAudioQualityUseCase(instance, getSetAudioQualityUseCase());
      PreferencesActivity_MembersInjector.injectSetEmailMarketingUseCase(instance, getSetEmailMarketingUseCase());
      // The account cache comes from provideAccountSingleCacheProvider.get() on each call. Several
      // activities below read it the same way.
      PreferencesActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      PreferencesActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
      PreferencesActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
      return instance;
    }

    /**
     * Members declared for BaseActivity are filled first, then those for NowPlayingActivity, then
     * PlaylistSearchActivity's own. Inherited fields are therefore already set when the subclass's
     * own injection methods run. Keep this base-first order when adding members.
     */
    private PlaylistSearchActivity injectPlaylistSearchActivity(PlaylistSearchActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
      NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
      // The player state comes from a held Provider, while the trial and first-24-hour caches
      // below are requested from cacheModule on each injection.
      NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
      NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, getCommunicationRole());
      NowPlayingActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule));
      NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
      NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
      // Called last among the NowPlayingActivity members, after the account, trial and
      // first-24-hour values it sits beside have been injected.
      NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
      PlaylistSearchActivity_MembersInjector.injectSaveSearchUseCase(instance, getSaveSearchUseCase());
      // The same play tracking provider is also injected into PromotionDetailActivity, through
      // providePlayTrackingUseCaseProvider.get().
      PlaylistSearchActivity_MembersInjector.injectPlayTrackingProviderUseCase(instance, providePlayTrackingUseCaseProvider.get());
      return instance;
    }

    private TrialSubscriptionActivity injectTrialSubscriptionActivity(TrialSubscriptionActivity instance) {
      // The trial provider is taken from the FlavorNavigatorModule held by this
      // ActivityComponentImpl, not from a module of the enclosing component.
      TrialSubscriptionActivity_MembersInjector.injectTrialProvider(instance, FlavorNavigatorModule_ProvideTrialProviderFactory.provideTrialProvider(flavorNavigatorModule));
      return instance;
    }

    private CancelSubscriptionActivity injectCancelSubscriptionActivity(CancelSubscriptionActivity instance) {
      CancelSubscriptionActivity_MembersInjector.injectSetPresenter(instance, getCancelSubscriptionPresenter());
      return instance;
    }

    private AccessOptionsActivity injectAccessOptionsActivity(AccessOptionsActivity instance) {
      // The presenter and the auth navigator are set in separate calls. Both must be present
      // before the activity uses them.
      AccessOptionsActivity_MembersInjector.injectSetPresenter(instance, getFacebookAuthPresenter());
      AccessOptionsActivity_MembersInjector.injectSetAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    private PasswordAuthActivity injectPasswordAuthActivity(PasswordAuthActivity instance) {
      // Gets an auth use case, the account cache and the auth navigator; it has no presenter,
      // unlike the other auth screens here.
      PasswordAuthActivity_MembersInjector.injectSetAuthUseCase(instance, getAuthUseCase());
      PasswordAuthActivity_MembersInjector.injectSetAccountCache(instance, provideAccountSingleCacheProvider.get());
      PasswordAuthActivity_MembersInjector.injectSetAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    private EmailAuthActivity injectEmailAuthActivity(EmailAuthActivity instance) {
      EmailAuthActivity_MembersInjector.injectSetPresenter(instance, getEmailAuthPresenter());
      return instance;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivity_MembersInjector.injectSetPresenter(instance, getForgotPasswordPresenter());
      return instance;
    }

    private SubscriptionExpiredActivity injectSubscriptionExpiredActivity(SubscriptionExpiredActivity instance) {
      SubscriptionExpiredActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      SubscriptionExpiredActivity_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      SubscriptionExpiredActivity_MembersInjector.injectAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    private TrialRemainingDaysActivity injectTrialRemainingDaysActivity(TrialRemainingDaysActivity instance) {
      // This activity and FlavorConversionActivity both receive their navigator from
      // getSubscriptionNavigator().
      TrialRemainingDaysActivity_MembersInjector.injectNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    private FlavorConversionActivity injectFlavorConversionActivity(FlavorConversionActivity instance) {
      FlavorConversionActivity_MembersInjector.injectNavigator(instance, getSubscriptionNavigator());
      FlavorConversionActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      FlavorConversionActivity_MembersInjector.injectAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    private PromotionDetailActivity injectPromotionDetailActivity(PromotionDetailActivity instance) {
      PromotionDetailActivity_MembersInjector.injectSetPresenter(instance, getPromotionDetailPresenter());
      PromotionDetailActivity_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
      // Besides the presenter, this activity gets its conversion, enrollment and play-tracking
      // collaborators directly rather than through the presenter.
      PromotionDetailActivity_MembersInjector.injectSetPlayerPromotionListener(instance, getPlayerPromotionListener());
      PromotionDetailActivity_MembersInjector.injectSetPromotionEnrollNavigator(instance, getPromotionEnrollNavigator());
      PromotionDetailActivity_MembersInjector.injectSetPlayTrackingUseCase(instance, providePlayTrackingUseCaseProvider.get());
      return instance;
    }

    private PromotionHistoryActivity injectPromotionHistoryActivity(PromotionHistoryActivity instance) {
      PromotionHistoryActivity_MembersInjector.injectSetPresenter(instance, getPromotionHistoryPresenter());
      return instance;
    }

    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      // The flavor setup is requested from applicationModule directly on each injection.
      DeepLinkActivity_MembersInjector.injectSetFlavorSetup(instance, applicationModule.provideFlavorSetup());
      return instance;
    }

    private PromotionTeaserNotificationActivity injectPromotionTeaserNotificationActivity(PromotionTeaserNotificationActivity instance) {
      PromotionTeaserNotificationActivity_MembersInjector.injectSetPresenter(instance, getPromotionTeaserNotificationPresenter());
      return instance;
    }

    private MyPromotionsActivity injectMyPromotionsActivity(MyPromotionsActivity instance) {
      MyPromotionsActivity_MembersInjector.injectSetPresenter(instance, getMyPromotionsPresenter());
      return instance;
    }

    private PromotionStoriesActivity injectPromotionStoriesActivity(PromotionStoriesActivity instance) {
      PromotionStoriesActivity_MembersInjector.injectSetPresenter(instance, getPromotionStoriesPresenter());
      return instance;
    }

    private CpfActivity injectCpfActivity(CpfActivity instance) {
      CpfActivity_MembersInjector.injectSetPresenter(instance, getCpfPresenter());
      return instance;
    }

    private CardActivity injectCardActivity(CardActivity instance) {
      CardActivity_MembersInjector.injectSetPresenter(instance, getCardPresenter());
      return instance;
    }

    private AnonymousEnrollmentSuccessActivity injectAnonymousEnrollmentSuccessActivity(AnonymousEnrollmentSuccessActivity instance) {
      // A new AnonymousEnrollmentSuccessPresenter is constructed for every injection, so no
      // presenter state carries over between two activities.
      AnonymousEnrollmentSuccessActivity_MembersInjector.injectSetPresenter(instance, new AnonymousEnrollmentSuccessPresenter());
      AnonymousEnrollmentSuccessActivity_MembersInjector.injectSetAccountCache(instance, provideAccountSingleCacheProvider.get());
      AnonymousEnrollmentSuccessActivity_MembersInjector.injectSetAuthNavigator(instance, getAuthNavigator());
      AnonymousEnrollmentSuccessActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    private FilterPlaylistsActivity injectFilterPlaylistsActivity(FilterPlaylistsActivity instance) {
      FilterPlaylistsActivity_MembersInjector.injectSetPresenter(instance, getFilterPlaylistPresenter());
      return instance;
    }

    private PhoneAuthActivity injectPhoneAuthActivity(PhoneAuthActivity instance) {
      // The account repository is injected before the presenter, under the member name
      // accountProvider.
      PhoneAuthActivity_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      PhoneAuthActivity_MembersInjector.injectSetPresenter(instance, getPhoneAuthPresenter());
      return instance;
    }

    /**
     * Each inject method only delegates. The instance returned by the helper is dropped because
     * the activity was filled in place.
     */
    @Override
    public void inject(CategoryPlaylistActivity categoryPlaylistActivity) {
      injectCategoryPlaylistActivity(categoryPlaylistActivity);
    }

    @Override
    public void inject(PreferencesActivity preferencesActivity) {
      injectPreferencesActivity(preferencesActivity);
    }

    @Override
    public void inject(PlaylistSearchActivity playlistSearchActivity) {
      injectPlaylistSearchActivity(playlistSearchActivity);
    }

    @Override
    public void inject(TrialSubscriptionActivity trialSubscriptionActivity) {
      injectTrialSubscriptionActivity(trialSubscriptionActivity);
    }

    @Override
    public void inject(CancelSubscriptionActivity cancelSubscriptionActivity) {
      injectCancelSubscriptionActivity(cancelSubscriptionActivity);
    }

    @Override
    public void inject(AccessOptionsActivity accessOptionsActivity) {
      injectAccessOptionsActivity(accessOptionsActivity);
    }

    @Override
    public void inject(PasswordAuthActivity passwordAuthActivity) {
      injectPasswordAuthActivity(passwordAuthActivity);
    }

    @Override
    public void inject(EmailAuthActivity emailAuthActivity) {
      injectEmailAuthActivity(emailAuthActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity(forgotPasswordActivity);
    }

    @Override
    public void inject(SubscriptionExpiredActivity subscriptionExpiredActivity) {
      injectSubscriptionExpiredActivity(subscriptionExpiredActivity);
    }

    @Override
    public void inject(TrialRemainingDaysActivity trialRemainingDaysActivity) {
      injectTrialRemainingDaysActivity(trialRemainingDaysActivity);
    }

    @Override
    public void inject(FlavorConversionActivity flavorConversionActivity) {
      injectFlavorConversionActivity(flavorConversionActivity);
    }

    @Override
    public void inject(PromotionDetailActivity promotionDetailActivity) {
      injectPromotionDetailActivity(promotionDetailActivity);
    }

    @Override
    public void inject(PromotionHistoryActivity promotionHistoryActivity) {
      injectPromotionHistoryActivity(promotionHistoryActivity);
    }

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    @Override
    public void inject(PromotionTeaserNotificationActivity promotionTeaserNotificationActivity) {
      injectPromotionTeaserNotificationActivity(promotionTeaserNotificationActivity);
    }

    @Override
    public void inject(MyPromotionsActivity myPromotionsActivity) {
      injectMyPromotionsActivity(myPromotionsActivity);
    }

    @Override
    public void inject(PromotionStoriesActivity promotionStoriesActivity) {
      injectPromotionStoriesActivity(promotionStoriesActivity);
    }

    @Override
    public void inject(CpfActivity cpfActivity) {
      injectCpfActivity(cpfActivity);
    }

    @Override
    public void inject(CardActivity cardActivity) {
      injectCardActivity(cardActivity);
    }

    @Override
    public void inject(AnonymousEnrollmentSuccessActivity anonymousEnrollmentSuccessActivity) {
      injectAnonymousEnrollmentSuccessActivity(anonymousEnrollmentSuccessActivity);
    }

    @Override
    public void inject(FilterPlaylistsActivity filterPlaylistsActivity) {
      injectFilterPlaylistsActivity(filterPlaylistsActivity);
    }

    @Override
    public void inject(PhoneAuthActivity phoneAuthActivity) {
      injectPhoneAuthActivity(phoneAuthActivity);
    }
  }
}
