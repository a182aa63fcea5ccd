package fm.superplayer.jukebot.current.injection;
import android.os.Handler;
import android.telephony.TelephonyManager;
import androidx.fragment.app.FragmentManager;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePlansProviderFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.DownloadPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FavoritesUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.GetPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetAudioQualityUseCase;
import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi;
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder;
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolderPresenter;
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsPresenter;
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder;
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandler;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandlerImpl;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBtsButtonAdapter;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolder;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolderPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder;
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragmentPresenter;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddPlaylistPresenter;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog_MembersInjector;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderPresenter;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderViewHolder;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderViewHolder_MembersInjector;
import fm.superplayer.jukebot.old.account.cache.AccountCache;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.account.repository.AccountRepository_Factory;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.loader.LocationLoader_Factory;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.model.LocationCache_Factory;
import fm.superplayer.jukebot.old.core.provider.LocationProvider;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;
import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutCreditCardListProvider;

import javax.inject.Provider;

/**
 * The application's Dagger component, with nested components that build and inject
 * the view holders, dialogs and fragments.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * These Provider fields are not final. Each must be set before any nested component calls
     * get() on it, or that call throws a NullPointerException.
     */
    private Provider<DownloadProgressListener> provideDownloadedPlaylistRepositoryProvider;

    private Provider<AccountsService> provideAccountsServiceProvider;

    private Provider<PlaylistsApi> providePlaylistsApiProvider;

    private Provider<FavoritesApi> provideFavoritesApiProvider;

    private Provider<Handler> provideRealmHandlerProvider;

    private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<PlayerStateProvider> providePlayerStateProvider;

    private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

    /**
     * Nested components read applicationModule and cacheModule directly, for the Context and for
     * the caches.
     */
    private final ApplicationModule applicationModule;

    private final CacheModule cacheModule;

    /**
     * Injects AddToPlaylistDialog. As a non-static inner class, it reads the enclosing component's
     * modules and providers.
     */
    private final class BottomSheetDialogFragmentComponentImpl implements BottomSheetDialogFragmentComponent {
        /**
         * The module arguments are not stored. The dialog's presenter is built from the enclosing
         * component's bindings.
         */
        private BottomSheetDialogFragmentComponentImpl(FragmentModule fragmentModuleParam, FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam, FlavorMappersModule flavorMappersModuleParam, FlavorNavigatorModule flavorNavigatorModuleParam, FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
        }

        private AddPlaylistPresenter getAddPlaylistPresenter() {
            return new AddPlaylistPresenter(getUserPlaylistUseCase());
        }

        @Override
        public void inject(AddToPlaylistDialog addToPlaylistDialog) {
            injectAddToPlaylistDialog(addToPlaylistDialog);
        }

        private AddToPlaylistDialog injectAddToPlaylistDialog(AddToPlaylistDialog instance) {
            AddToPlaylistDialog_MembersInjector.injectSetPresenter(instance, getAddPlaylistPresenter());
            return instance;
        }
    }

    /**
     * Injects fragments. The activity comes from the FragmentModule passed at creation, and shared
     * state comes from the enclosing component's Provider fields.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
        private final FragmentModule fragmentModule;

        private final FlavorNavigatorModule flavorNavigatorModule;

        private final FlavorSmallWorkersModule flavorSmallWorkersModule;

        private Provider<FragmentManager> provideSupportFragmentManagerProvider;

        /**
         * The module fields are assigned before initialize runs, so anything it reads from them is
         * already set. Only the fragment, navigator and small-workers modules are kept. The api,
         * cache and mappers modules are only passed to initialize.
         */
        private FragmentComponentImpl(FragmentModule fragmentModuleParam, FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam, FlavorMappersModule flavorMappersModuleParam, FlavorNavigatorModule flavorNavigatorModuleParam, FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
            this.flavorNavigatorModule = flavorNavigatorModuleParam;
            this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
            this.fragmentModule = fragmentModuleParam;
            initialize(fragmentModuleParam, flavorApiModuleParam, flavorCacheModuleParam, flavorMappersModuleParam, flavorNavigatorModuleParam, flavorSmallWorkersModuleParam);
        }

        /**
         * A new SuperplayerCheckoutCreditCardListProvider is created on every call and passed to
         * the flavor module, which picks the instance to return.
         */
        private CheckoutCreditCardListProvider getCheckoutCreditCardListProvider() {
            return FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory.provideCheckoutCreditCardListProvider(flavorNavigatorModule, new SuperplayerCheckoutCreditCardListProvider());
        }

        /**
         * A new CreditCardEvaluatorUseCaseImpl is built on every call, before the flavor module
         * decides what to return.
         */
        private CreditCardEvaluatorUseCase getCreditCardEvaluatorUseCase() {
            return FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory.provideCreditCardEvaluator(flavorSmallWorkersModule, new CreditCardEvaluatorUseCaseImpl());
        }

        private AccountCache getAccountCache() {
            // Each call creates a new AccountCache, but every one of them is given the handler
            // from provideRealmHandlerProvider.
            return new AccountCache(provideRealmHandlerProvider.get());
        }

        /**
         * The instance is member-injected before it is returned, so callers never receive a
         * LocationCache with its injected fields unset.
         */
        private LocationCache getLocationCache() {
            LocationCache locationCache = LocationCache_Factory.newInstance();
            injectLocationCache(locationCache);
            return locationCache;
        }

        private LocationProvider getLocationProvider() {
            return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
                    getLocationCache());
        }

        private PermissionUtils getPermissionUtils() {
            return new PermissionUtils(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
        }

        private FeaturesCache getFeaturesCache() {
            return new FeaturesCache(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
        }

        /**
         * Construction and member injection both finish before the loader is returned. Each call
         * also builds its own PermissionUtils and FeaturesCache.
         */
        private LocationLoader getLocationLoader() {
            LocationLoader locationLoader = LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPermissionUtils(), getFeaturesCache());
            injectLocationLoader(locationLoader);
            return locationLoader;
        }

        /**
         * The arguments are evaluated in order, and most build fresh objects: a new AccountCache,
         * a new LocationProvider with its own LocationCache, and a new PermissionUtils. Two calls
         * give two repositories that share the provider-held values but none of the objects built
         * here. The repository is member-injected before it is returned, so callers never see it
         * with its injected fields unset.
         */
        private AccountRepository getAccountRepository() {
            AccountRepository accountRepository = AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
                    getAccountCache(),
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    getLocationProvider(),
                    getDeviceInfo(),
                    provideTelephonyManagerProvider.get(),
                    getPermissionUtils(),
                    provideAccountSingleCacheProvider.get(),
                    provideAccountsServiceProvider.get(),
                    flavorSmallWorkersModule.provideAccountWorker());
            injectAccountRepository(accountRepository);
            return accountRepository;
        }

        /**
         * The plans provider is chosen by the flavor navigator module. The account repository is
         * built fresh for each presenter.
         */
        private UpgradeFragmentPresenter getUpgradeFragmentPresenter() {
            return new UpgradeFragmentPresenter(getAccountRepository(),
                    FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
        }

        /**
         * ShareUtils is bound to the activity of the FragmentModule this component was built with.
         */
        private ShareUtils getShareUtils() {
            return new ShareUtils(FragmentModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(fragmentModule),
                    providePlayerStateProvider.get());
        }
    }

    /**
     * Injects view holders. The activity comes from the ViewHolderModule passed at creation. The
     * presenters and use cases constructed here are new on every inject call.
     */
    private final class ViewHolderComponentImpl implements ViewHolderComponent {
        private final ViewHolderModule viewHolderModule;

        private final FlavorSmallWorkersModule flavorSmallWorkersModule;

        private ViewHolderComponentImpl(ViewHolderModule viewHolderModuleParam, FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
            this.viewHolderModule = viewHolderModuleParam;
            this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
        }

        private SetAudioQualityUseCase getSetAudioQualityUseCase() {
            return new SetAudioQualityUseCase(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    getUserApi(),
                    getFeatureValidatorUseCase());
        }

        /**
         * ShareUtils is bound to the activity of the ViewHolderModule this component was built
         * with, not to a fragment's.
         */
        private ShareUtils getShareUtils() {
            return new ShareUtils(ViewHolderModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(viewHolderModule),
                    providePlayerStateProvider.get());
        }

        private UserPlaylistEditHeaderPresenter getUserPlaylistEditHeaderPresenter() {
            return new UserPlaylistEditHeaderPresenter(getUserPlaylistUseCase(),
                    getUserPlaylistMenuOptionsProvider());
        }

        private PromotionDetailListenViewHolderPresenter getPromotionDetailListenViewHolderPresenter() {
            return new PromotionDetailListenViewHolderPresenter(providePlayerStateProvider.get());
        }

        /**
         * Each call returns a new GetPlaylistUseCase. Its caches come from the CacheModule provide
         * methods, and the playlists API comes from the shared provider.
         */
        private GetPlaylistUseCase getGetPlaylistUseCase() {
            return new GetPlaylistUseCase(CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
                    providePlaylistsApiProvider.get(),
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
        }

        private FetchAndFavoritePlaylistUseCaseImpl getFetchAndFavoritePlaylistUseCaseImpl() {
            return new FetchAndFavoritePlaylistUseCaseImpl(getGetPlaylistUseCase(),
                    getFavoritesUseCase());
        }

        /**
         * The Impl is constructed first and handed to the flavor module, which decides what is
         * returned as the FetchAndFavoritePlaylistUseCase.
         */
        private FetchAndFavoritePlaylistUseCase getFetchAndFavoritePlaylistUseCase() {
            return FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory.provideFetchAndFavoritePlaylistUseCase(flavorSmallWorkersModule, getFetchAndFavoritePlaylistUseCaseImpl());
        }

        private FetchAndDownloadPlaylistUseCaseImpl getFetchAndDownloadPlaylistUseCaseImpl() {
            return new FetchAndDownloadPlaylistUseCaseImpl(getGetPlaylistUseCase(),
                    ViewHolderModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(viewHolderModule));
        }

        /**
         * As with the favorite variant, the Impl and its graph are built before the flavor module
         * sees them.
         */
        private FetchAndDownloadPlaylistUseCase getFetchAndDownloadPlaylistUseCase() {
            return FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory.provideFetchAndDownloadPlaylistUseCase(flavorSmallWorkersModule, getFetchAndDownloadPlaylistUseCaseImpl());
        }

        /**
         * getFetchAndFavoritePlaylistUseCase and getFetchAndDownloadPlaylistUseCase each call
         * getGetPlaylistUseCase, so one handler ends up holding two distinct GetPlaylistUseCase
         * instances.
         */
        private HighlightActionHandlerImpl getHighlightActionHandlerImpl() {
            return new HighlightActionHandlerImpl(ViewHolderModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(viewHolderModule),
                    getFetchAndFavoritePlaylistUseCase(),
                    getFetchAndDownloadPlaylistUseCase(),
                    getFeatureValidatorUseCase(),
                    getConversionNavigator());
        }

        /**
         * The Impl and its whole dependency graph are built before the flavor module is asked, so
         * that cost is paid on every injection, whatever the module chooses to return.
         */
        private HighlightActionHandler getHighlightActionHandler() {
            return FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory.provideHighlightActionHandler(flavorSmallWorkersModule, getHighlightActionHandlerImpl());
        }

        @Override
        public void inject(TrackViewHolder trackViewHolder) {
            injectTrackViewHolder(trackViewHolder);
        }

        @Override
        public void inject(OptionsViewHolder optionsViewHolder) {
            injectOptionsViewHolder(optionsViewHolder);
        }

        @Override
        public void inject(UserPlaylistEditHeaderViewHolder userPlaylistEditHeaderViewHolder) {
            injectUserPlaylistEditHeaderViewHolder(userPlaylistEditHeaderViewHolder);
        }

        @Override
        public void inject(PromotionDetailListenViewHolder promotionDetailListenViewHolder) {
            injectPromotionDetailListenViewHolder(promotionDetailListenViewHolder);
        }

        @Override
        public void inject(PlayableViewHolder playableViewHolder) {
            injectPlayableViewHolder(playableViewHolder);
        }

        @Override
        public void inject(HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder highlightsBtsButtonViewHolder) {
            injectHighlightsBtsButtonViewHolder(highlightsBtsButtonViewHolder);
        }

        /**
         * Dependencies arrive through setters on an already constructed view holder. None of them
         * is available inside its constructor, and all stay unset until inject has run.
         */
        private TrackViewHolder injectTrackViewHolder(TrackViewHolder instance) {
            TrackViewHolder_MembersInjector.injectSetPresenter(instance, getTrackPresenter());
            TrackViewHolder_MembersInjector.injectSetFeatureValidator(instance, getFeatureValidatorUseCase());
            TrackViewHolder_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
            TrackViewHolder_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            return instance;
        }

        /**
         * Each injection gets its own OptionsPresenter, with its own FavoritesUseCase and
         * DownloadPlaylistUseCase graph.
         */
        private OptionsViewHolder injectOptionsViewHolder(OptionsViewHolder instance) {
            OptionsViewHolder_MembersInjector.injectSetPresenter(instance, getOptionsPresenter());
            OptionsViewHolder_MembersInjector.injectSetDownloadedRepository(instance, getDownloadedPlaylistRepository());
            // The progress listener comes from the component-wide provider field. The downloaded
            // repository on the previous line comes from getDownloadedPlaylistRepository().
            OptionsViewHolder_MembersInjector.injectSetDownloadProgressListener(instance, provideDownloadedPlaylistRepositoryProvider.get());
            OptionsViewHolder_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            OptionsViewHolder_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
            OptionsViewHolder_MembersInjector.injectSetShareUtils(instance, getShareUtils());
            return instance;
        }

        private UserPlaylistEditHeaderViewHolder injectUserPlaylistEditHeaderViewHolder(UserPlaylistEditHeaderViewHolder instance) {
            UserPlaylistEditHeaderViewHolder_MembersInjector.injectSetPresenter(instance, getUserPlaylistEditHeaderPresenter());
            return instance;
        }

        private PromotionDetailListenViewHolder injectPromotionDetailListenViewHolder(PromotionDetailListenViewHolder instance) {
            PromotionDetailListenViewHolder_MembersInjector.injectSetPresenter(instance, getPromotionDetailListenViewHolderPresenter());
            return instance;
        }

        private PlayableViewHolder injectPlayableViewHolder(PlayableViewHolder instance) {
            // PlayableViewHolderPresenter takes no dependencies, and every view holder gets a
            // fresh one.
            PlayableViewHolder_MembersInjector.injectSetPresenter(instance, new PlayableViewHolderPresenter());
            PlayableViewHolder_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, providePlayTrackingUseCaseProvider.get());
            PlayableViewHolder_MembersInjector.injectSetDownloadedRepository(instance, getDownloadedPlaylistRepository());
            // As in injectOptionsViewHolder, the listener is taken from the shared provider field
            // rather than built per view holder.
            PlayableViewHolder_MembersInjector.injectSetDownloadProgressListener(instance, provideDownloadedPlaylistRepositoryProvider.get());
            return instance;
        }

        private HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder injectHighlightsBtsButtonViewHolder(HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder instance) {
            HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector.injectActionHandler(instance, getHighlightActionHandler());
            return instance;
        }

        /**
         * Each call returns a new FavoritesUseCase, built with its own download status setter.
         */
        private FavoritesUseCase getFavoritesUseCase() {
            return new FavoritesUseCase(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    provideAccountSingleCacheProvider.get(),
                    provideFavoritesApiProvider.get(),
                    CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
                    getDownloadStatusSetter(),
                    CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
        }

        /**
         * This builds a second FavoritesUseCase through getFavoritesUseCase, separate from any the
         * caller already holds.
         */
        private DownloadPlaylistUseCase getDownloadPlaylistUseCase() {
            return new DownloadPlaylistUseCase(provideAccountSingleCacheProvider.get(),
                    CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
                    CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule),
                    getPlaylistDownloader(),
                    getFavoritesUseCase(),
                    getDeviceInfo2(),
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
        }

        /**
         * Every call builds a new presenter with a new graph beneath it. getFavoritesUseCase is
         * called here and again inside getDownloadPlaylistUseCase, so this presenter and its
         * DownloadPlaylistUseCase hold two separate FavoritesUseCase objects. Anything one of them
         * keeps in its own fields is not seen through the other.
         */
        private OptionsPresenter getOptionsPresenter() {
            return new OptionsPresenter(provideAccountSingleCacheProvider.get(),
                    getFavoritesUseCase(),
                    getSetAudioQualityUseCase(),
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule),
                    getDeviceInfo2(),
                    getDownloadPlaylistUseCase(),
                    getPlayerManager(),
                    CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
                    getFeatureValidatorUseCase());
        }
    }
}
