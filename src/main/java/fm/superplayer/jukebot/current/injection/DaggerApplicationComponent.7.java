package fm.superplayer.jukebot.current.injection;
import androidx.fragment.app.FragmentManager;

import dagger.internal.DoubleCheck;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePlansProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidesAuthNavigatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase;
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.search.grid.AlbumSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.grid.ArtistSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.grid.GridPlayableSearchFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.grid.PlaylistSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStateFragment;
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStateFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.tracks.TrackSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.tracks.TrackSearchFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysFragment;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysPresenter;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutFragment;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderPresenter;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoFragment;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponFragment;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselFragment;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProvider;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProviderImpl;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBottomSheet;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsPresenter;
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog;
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog_MembersInjector;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragment;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragment_MembersInjector;
import fm.superplayer.jukebot.old.account.fragment.AccountErrorFragment;
import fm.superplayer.jukebot.old.account.fragment.CreateAccountFragment;
import fm.superplayer.jukebot.old.account.fragment.CreateSuperplayerAccountFragment;
import fm.superplayer.jukebot.old.account.fragment.ForgotPasswordFragment;
import fm.superplayer.jukebot.old.account.fragment.LoginFragment;
import fm.superplayer.jukebot.old.account.fragment.LoginSuperplayerFragment;
import fm.superplayer.jukebot.old.account.fragment.LogoutFragment;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.repository.CachedRepository_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment;
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment;
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo_MembersInjector;
import fm.superplayer.jukebot.old.subscription.fragment.PagePlansFragment;
import fm.superplayer.jukebot.old.subscription.fragment.PagePlansFragment_MembersInjector;
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment;
import fm.superplayer.jukebot.presentation.auth.SplAuthNavigator;
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutHeaderProvider;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider;

import javax.inject.Provider;

/**
 * Application-level component. It holds the application and cache modules and the shared
 * providers. FragmentComponentImpl draws on all of them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private final CacheModule cacheModule;

    /**
     * These providers are not final and not set at declaration. Fragment injection reads them with
     * get(), so they must be assigned before any FragmentComponentImpl injects. Otherwise those
     * calls throw a NullPointerException.
     */
    private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

    private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

    private Provider<SubscriptionsApi> provideSubscriptionsApiProvider;

    /**
     * Inner (non-static) class. Every presenter and injector below reaches the application-wide
     * modules and providers through DaggerApplicationComponent.this, so a fragment component keeps
     * its parent reachable while it lives. It also keeps the fragment module, whose activity goes
     * to SplAuthNavigator and ScreenInfo.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
        private final FlavorNavigatorModule flavorNavigatorModule;

        private final FlavorSmallWorkersModule flavorSmallWorkersModule;

        private final FragmentModule fragmentModule;

        private Provider<FragmentManager> provideSupportFragmentManagerProvider;

        /**
         * Returns a new presenter on every call, so two fragments never share one. The user
         * playlist use case comes from the outer component. The favorites, lovely playlist and
         * feature validator use cases come from this one.
         */
        private YourPlaylistsPresenter getYourPlaylistsPresenter() {
            return new YourPlaylistsPresenter(
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule),
                    getFavoritesUseCase(),
                    getGetLovelyPlaylistUseCase(),
                    DaggerApplicationComponent.this.getUserPlaylistUseCase(),
                    getFeatureValidatorUseCase(),
                    DaggerApplicationComponent.this.applicationModule.provideFlavorSetup());
        }

        /**
         * A new TrialUseCase per call, so each TrialSevenDaysPresenter gets its own. The account
         * cache and subscriptions API come through the outer component's providers. The trial
         * cache and preferences come from the cache module.
         */
        private TrialUseCase getTrialUseCase() {
            return new TrialUseCase(
                    DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get(),
                    getAccountRepository(),
                    DaggerApplicationComponent.this.provideSubscriptionsApiProvider.get(),
                    DaggerApplicationComponent.this.getTrialNotificationScheduler(),
                    CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
        }

        private TrialSevenDaysPresenter getTrialSevenDaysPresenter() {
            return new TrialSevenDaysPresenter(getTrialUseCase());
        }

        private PromotionsPresenter getPromotionsPresenter() {
            return new PromotionsPresenter(
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule),
                    DaggerApplicationComponent.this.getPromotionUseCase());
        }

        private SuperplayerCheckoutHeaderProvider getSuperplayerCheckoutHeaderProvider() {
            // Uses the context from the application module, not the fragment's activity, so the
            // header provider does not hold the activity.
            return new SuperplayerCheckoutHeaderProvider(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
        }

        /**
         * Java evaluates arguments first, so the Superplayer header provider is built before the
         * flavor module picks the implementation. It is built even when the module returns
         * something else.
         */
        private CheckoutHeaderProvider getCheckoutHeaderProvider() {
            return FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory.provideCheckoutHeaderCarouselProvider(flavorNavigatorModule,
                    getSuperplayerCheckoutHeaderProvider());
        }

        private CheckoutHeaderPresenter getCheckoutHeaderPresenter() {
            return new CheckoutHeaderPresenter(getCheckoutHeaderProvider());
        }

        /**
         * The argument order must match the presenter constructor: account cache, coupon
         * validation, partners, then subscribe-by-coupon.
         */
        private SubscriptionByCouponPresenter getSubscriptionByCouponPresenter() {
            return new SubscriptionByCouponPresenter(
                    DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get(),
                    DaggerApplicationComponent.this.getValidateCouponUseCase(),
                    DaggerApplicationComponent.this.getGetSubscriptionPartnersUseCase(),
                    getSubscribeByCouponUseCase());
        }

        private SplAuthNavigator getSplAuthNavigator() {
            return new SplAuthNavigator(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), getPlayerLimiter());
        }

        /**
         * SplAuthNavigator is always constructed, with this component's activity and a player
         * limiter, before the flavor module chooses the navigator it returns.
         */
        private AuthNavigator getAuthNavigator() {
            return FlavorNavigatorModule_ProvidesAuthNavigatorFactory.providesAuthNavigator(flavorNavigatorModule, getSplAuthNavigator());
        }

        /**
         * A new HighlightsActionButtonsProviderImpl is made on every call and passed to the flavor
         * module. It is built whether or not the module returns it.
         */
        private HighlightsActionButtonsProvider getHighlightsActionButtonsProvider() {
            return FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory.provideHighlightsActionButtonsProvider(flavorSmallWorkersModule,
                    new HighlightsActionButtonsProviderImpl());
        }

        /**
         * Must run before any injection reads provideSupportFragmentManagerProvider, which stays
         * null until this assignment.
         */
        private void initialize(final FragmentModule fragmentModuleParam,
                                final FlavorApiModule flavorApiModule,
                                final FlavorCacheModule flavorCacheModule,
                                final FlavorMappersModule flavorMappersModule,
                                final FlavorNavigatorModule flavorNavigatorModuleParam,
                                final FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
            // DoubleCheck fetches the FragmentManager on the first get() and hands the same one to
            // every later get() on this component. Its locking keeps concurrent first calls to one
            // instance. With the bare factory, each request would do a fresh lookup.
            this.provideSupportFragmentManagerProvider = DoubleCheck.provider(FragmentModule_ProvideSupportFragmentManagerFactory.create(fragmentModuleParam));
        }

        /**
         * Each override only delegates to a private inject method. The fragment already exists,
         * and its fields stay unset until this runs, so it must not read them before it is
         * injected here.
         */
        @Override
        public void inject(PagePlansFragment pagePlansFragment) {
            injectPagePlansFragment(pagePlansFragment);
        }

        @Override
        public void inject(PagarMeCheckoutFragment pagarMeCheckoutFragment) {
            injectPagarMeCheckoutFragment(pagarMeCheckoutFragment);
        }

        @Override
        public void inject(UpgradeFragment upgradeFragment) {
            injectUpgradeFragment(upgradeFragment);
        }

        @Override
        public void inject(SharePlaylistOptionsFragment sharePlaylistOptionsFragment) {
            injectSharePlaylistOptionsFragment(sharePlaylistOptionsFragment);
        }

        @Override
        public void inject(SubscriptionByCouponAdditionalInfoFragment subscriptionByCouponAdditionalInfoFragment) {
            injectSubscriptionByCouponAdditionalInfoFragment(subscriptionByCouponAdditionalInfoFragment);
        }

        @Override
        public void inject(TrackInfoDialog trackInfoDialog) {
            injectTrackInfoDialog(trackInfoDialog);
        }

        @Override
        public void inject(TopSearchFragment topSearchFragment) {
            injectTopSearchFragment(topSearchFragment);
        }

        @Override
        public void inject(TrackSearchFragment trackSearchFragment) {
            injectTrackSearchFragment(trackSearchFragment);
        }

        @Override
        public void inject(InitialStateFragment initialStateFragment) {
            injectInitialStateFragment(initialStateFragment);
        }

        @Override
        public void inject(PlaylistSearchFragment playlistSearchFragment) {
            injectPlaylistSearchFragment(playlistSearchFragment);
        }

        @Override
        public void inject(AlbumSearchFragment albumSearchFragment) {
            injectAlbumSearchFragment(albumSearchFragment);
        }

        @Override
        public void inject(ArtistSearchFragment artistSearchFragment) {
            injectArtistSearchFragment(artistSearchFragment);
        }

        @Override
        public void inject(NowPlayingFragment nowPlayingFragment) {
            injectNowPlayingFragment(nowPlayingFragment);
        }

        @Override
        public void inject(CreateAccountFragment createAccountFragment) {
            injectCreateAccountFragment(createAccountFragment);
        }

        @Override
        public void inject(LoginFragment loginFragment) {
            injectLoginFragment(loginFragment);
        }

        @Override
        public void inject(CreateSuperplayerAccountFragment createSuperplayerAccountFragment) {
            injectCreateSuperplayerAccountFragment(createSuperplayerAccountFragment);
        }

        @Override
        public void inject(LoginSuperplayerFragment loginSuperplayerFragment) {
            injectLoginSuperplayerFragment(loginSuperplayerFragment);
        }

        @Override
        public void inject(ForgotPasswordFragment forgotPasswordFragment) {
            injectForgotPasswordFragment(forgotPasswordFragment);
        }

        @Override
        public void inject(AccountErrorFragment accountErrorFragment) {
            injectAccountErrorFragment(accountErrorFragment);
        }

        @Override
        public void inject(LogoutFragment logoutFragment) {
            injectLogoutFragment(logoutFragment);
        }

        @Override
        public void inject(SuccessfulFragment successfulFragment) {
            injectSuccessfulFragment(successfulFragment);
        }

        @Override
        public void inject(RatingPlaylistFragment ratingPlaylistFragment) {
            injectRatingPlaylistFragment(ratingPlaylistFragment);
        }

        @Override
        public void inject(HighlightsFragment highlightsFragment) {
            injectHighlightsFragment(highlightsFragment);
        }

        @Override
        public void inject(ExploreFragment exploreFragment) {
            injectExploreFragment(exploreFragment);
        }

        @Override
        public void inject(YourPlaylistsFragment yourPlaylistsFragment) {
            injectYourPlaylistsFragment(yourPlaylistsFragment);
        }

        @Override
        public void inject(TrialSevenDaysFragment trialSevenDaysFragment) {
            injectTrialSevenDaysFragment(trialSevenDaysFragment);
        }

        @Override
        public void inject(SubscriptionInfoHeaderFragment subscriptionInfoHeaderFragment) {
            injectSubscriptionInfoHeaderFragment(subscriptionInfoHeaderFragment);
        }

        @Override
        public void inject(PromotionsFragment promotionsFragment) {
            injectPromotionsFragment(promotionsFragment);
        }

        @Override
        public void inject(CheckoutHeaderFragment checkoutHeaderFragment) {
            injectCheckoutHeaderFragment(checkoutHeaderFragment);
        }

        @Override
        public void inject(SubscriptionByCouponFragment subscriptionByCouponFragment) {
            injectSubscriptionByCouponFragment(subscriptionByCouponFragment);
        }

        @Override
        public void inject(CarouselFragment carouselFragment) {
            injectCarouselFragment(carouselFragment);
        }

        @Override
        public void inject(HighlightsBottomSheet highlightsBottomSheet) {
            injectHighlightsBottomSheet(highlightsBottomSheet);
        }

        /**
         * The plans provider comes from the FlavorNavigatorModule given to this component. It
         * therefore matches whatever that module supplies. The returned instance is not used by
         * the override.
         */
        private PagePlansFragment injectPagePlansFragment(PagePlansFragment instance) {
            PagePlansFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            PagePlansFragment_MembersInjector.injectPlanProvider(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
            PagePlansFragment_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            return instance;
        }

        private PagarMeCheckoutFragment injectPagarMeCheckoutFragment(PagarMeCheckoutFragment instance) {
            // Same plans provider source as PagePlansFragment, so both screens work from one plan
            // list definition.
            PagarMeCheckoutFragment_MembersInjector.injectPlanProvider(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
            PagarMeCheckoutFragment_MembersInjector.injectCreditCardEvaluator(instance, getCreditCardEvaluatorUseCase());
            PagarMeCheckoutFragment_MembersInjector.injectCreditCardList(instance, getCheckoutCreditCardListProvider());
            return instance;
        }

        /**
         * LocationCache and LocationLoader both get the preference manager through
         * CachedModel_MembersInjector. That is the one setter shared by cached models.
         */
        private LocationCache injectLocationCache(LocationCache instance) {
            CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
            return instance;
        }

        private LocationLoader injectLocationLoader(LocationLoader instance) {
            CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
            return instance;
        }

        /**
         * The repository's location loader is set after construction by
         * CachedRepository_MembersInjector, not passed to a constructor.
         */
        private AccountRepository injectAccountRepository(AccountRepository instance) {
            CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            return instance;
        }

        private UpgradeFragment injectUpgradeFragment(UpgradeFragment instance) {
            UpgradeFragment_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            UpgradeFragment_MembersInjector.injectSetPresenter(instance, getUpgradeFragmentPresenter());
            return instance;
        }

        private SharePlaylistOptionsFragment injectSharePlaylistOptionsFragment(SharePlaylistOptionsFragment instance) {
            SharePlaylistOptionsFragment_MembersInjector.injectShareUtils(instance, getShareUtils());
            return instance;
        }

        private SubscriptionByCouponAdditionalInfoFragment injectSubscriptionByCouponAdditionalInfoFragment(SubscriptionByCouponAdditionalInfoFragment instance) {
            SubscriptionByCouponAdditionalInfoFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
            SubscriptionByCouponAdditionalInfoFragment_MembersInjector.injectSetPresenter(instance, getSubscriptionByCouponAdditionalInfoPresenter());
            return instance;
        }

        private TrackInfoDialog injectTrackInfoDialog(TrackInfoDialog instance) {
            TrackInfoDialog_MembersInjector.injectSetUseCase(instance, getGetTrackInfoUseCase());
            return instance;
        }

        /**
         * Besides its presenter, the top search fragment gets the play tracking use case from the
         * outer component's provider. Track search and the initial state fragment get it the same
         * way.
         */
        private TopSearchFragment injectTopSearchFragment(TopSearchFragment instance) {
            TopSearchFragment_MembersInjector.injectSetPresenter(instance, getTopSearchPresenter());
            TopSearchFragment_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, DaggerApplicationComponent.this.providePlayTrackingUseCaseProvider.get());
            return instance;
        }

        private TrackSearchFragment injectTrackSearchFragment(TrackSearchFragment instance) {
            TrackSearchFragment_MembersInjector.injectSetPresenter(instance, getPlayableSearchPresenterOfTrack());
            TrackSearchFragment_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, DaggerApplicationComponent.this.providePlayTrackingUseCaseProvider.get());
            return instance;
        }

        private InitialStateFragment injectInitialStateFragment(InitialStateFragment instance) {
            InitialStateFragment_MembersInjector.injectSetPresenter(instance, getInitialStatePresenter());
            InitialStateFragment_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, DaggerApplicationComponent.this.providePlayTrackingUseCaseProvider.get());
            return instance;
        }

        /**
         * Playlist, album and artist grids share the GridPlayableSearchFragment injector and
         * differ only in the typed presenter passed. A new grid type needs its own presenter
         * getter here.
         */
        private PlaylistSearchFragment injectPlaylistSearchFragment(PlaylistSearchFragment instance) {
            GridPlayableSearchFragment_MembersInjector.injectSetPresenter(instance, getPlayableSearchPresenterOfSearchTopPlaylist());
            return instance;
        }

        private AlbumSearchFragment injectAlbumSearchFragment(AlbumSearchFragment instance) {
            GridPlayableSearchFragment_MembersInjector.injectSetPresenter(instance, getPlayableSearchPresenterOfAlbum());
            return instance;
        }

        private ArtistSearchFragment injectArtistSearchFragment(ArtistSearchFragment instance) {
            GridPlayableSearchFragment_MembersInjector.injectSetPresenter(instance, getPlayableSearchPresenterOfArtist());
            return instance;
        }

        /**
         * Eight fields are set one after another. The preferences cache is asked of the cache
         * module factory directly, while the account cache goes through the outer provider.
         */
        private MusicListAdapter injectMusicListAdapter(MusicListAdapter instance) {
            MusicListAdapter_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            MusicListAdapter_MembersInjector.injectLovedMusicsRepository(instance, getLovedMusicsRepository());
            MusicListAdapter_MembersInjector.injectHatedMusicsRepository(instance, getHatedMusicsRepository());
            MusicListAdapter_MembersInjector.injectLoveHateManager(instance, getLoveHateManager());
            MusicListAdapter_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule));
            MusicListAdapter_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            MusicListAdapter_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            MusicListAdapter_MembersInjector.injectTrackOptionsProvider(instance, DaggerApplicationComponent.this.getTrackMenuOptionsProvider());
            return instance;
        }

        /**
         * ScreenInfo gets the activity held by this component's fragment module. Its values
         * therefore refer to that activity.
         */
        private ScreenInfo injectScreenInfo(ScreenInfo instance) {
            ScreenInfo_MembersInjector.injectActivity(instance, FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
            return instance;
        }
    }
}
