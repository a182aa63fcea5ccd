package fm.superplayer.jukebot.current.injection;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorCacheModule_ProvideTourCacheFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidesAuthNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidesSplashProviderFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFirst24HoursFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePlayerLimiterFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePromotionListenerFactory;
import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase;
import fm.superplayer.jukebot.current.domain.usecases.DownloadStatusSetter;
import fm.superplayer.jukebot.current.domain.usecases.GetCategoriesUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase;
import fm.superplayer.jukebot.current.domain.usecases.OnlineUseCaseTransformer;
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetAudioQualityUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetEmailMarketingUseCase;
import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase;
import fm.superplayer.jukebot.current.domain.workers.api.AccountApi;
import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi;
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.Category;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailPresenter;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailPresenter;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedToArtistPresenter;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthPresenter;
import fm.superplayer.jukebot.current.presentation.auth.FacebookAuthPresenter;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordPresenter;
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailPresenter;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistsPresenter;
import fm.superplayer.jukebot.current.presentation.search.SearchNavigator;
import fm.superplayer.jukebot.current.presentation.tabs.TabsAdapter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationPresenter;
import fm.superplayer.jukebot.current.presentation.tour.TourFacade;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailPresenter;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.cache.ApplicationCache;
import fm.superplayer.jukebot.old.core.adapter.OverflowMenuAdapter;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity;
import fm.superplayer.jukebot.old.jukebot.adapter.DownloadAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.PlaylistGridAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.push.IntentRequestManager;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo_Factory;
import fm.superplayer.jukebot.old.recommendation.repository.BrandedChannelRepository;
import fm.superplayer.jukebot.presentation.auth.SplAuthNavigator;
import fm.superplayer.jukebot.presentation.subscription.CancelSubscriptionPresenter;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;
import fm.superplayer.jukebot.shared.SplashProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application-wide graph. App-level collaborators come from the final module fields or the
 * Provider fields; activity-level ones are built by ActivityComponentImpl.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;

  /**
   * Callers always go through get(). Whether repeated calls share one instance is decided by the
   * Provider held in the field, not by the getters below.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private final CacheModule cacheModule;

  private final SmallWorkersModule smallWorkersModule;

  private Provider<AppInfoCache> provideAppInfoCacheProvider;

  private Provider<SplPlayerLimiter> splPlayerLimiterProvider;

  private Provider<SubscriptionsApi> provideSubscriptionsApiProvider;

  private Provider<AccountApi> provideAccountApiProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<PlaylistsApi> providePlaylistsApiProvider;

  private Provider<PlayerStateProvider> providePlayerStateProvider;

  private Provider<CategoriesApi> provideCategoriesApiProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  /**
   * Inner, non-static class, so it reads the outer applicationModule, cacheModule,
   * smallWorkersModule and Provider fields directly. Activity, fragment managers and flavor
   * modules are its own. Every private getter builds a new object graph on each call; nothing
   * built here is cached in a field.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final FlavorCacheModule flavorCacheModule;

    private Provider<Activity> provideActivityProvider;

    private final FlavorNavigatorModule flavorNavigatorModule;

    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    /**
     * androidx FragmentManager, used by MusicListAdapter. The field below holds the framework
     * android.app.FragmentManager, and the two types are not interchangeable.
     */
    private Provider<FragmentManager> provideSupportFragmentManagerProvider;

    private Provider<android.app.FragmentManager> provideFragmentManagerProvider;

    private Provider<AppCompatActivity> provideAppCompatActivityProvider;

    /**
     * getFirst24hoursImpl() is evaluated before the flavor module is called, so the concrete
     * object is always built. The module decides what First24Hours is returned.
     */
    private First24Hours getFirst24Hours() {
      return FlavorSmallWorkersModule_ProvideFirst24HoursFactory.provideFirst24Hours(
          flavorSmallWorkersModule,
          getFirst24hoursImpl());
    }

    private SaveSearchUseCase getSaveSearchUseCase() {
      return new SaveSearchUseCase(
          CacheModule_ProvideSearchHistoryCacheFactory.provideSearchHistoryCache(cacheModule));
    }

    private LovedMusicsRepository getLovedMusicsRepository() {
      return new LovedMusicsRepository(
          provideRetrofitProvider.get(),
          getAccountRepository());
    }

    private HatedMusicsRepository getHatedMusicsRepository() {
      return new HatedMusicsRepository(
          provideRetrofitProvider.get(),
          getAccountRepository());
    }

    /**
     * Each call creates new Loved and Hated repositories. getAccountRepository() runs once for
     * each of them.
     */
    private LoveHateManager getLoveHateManager() {
      return new LoveHateManager(
          ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
          getLovedMusicsRepository(),
          getHatedMusicsRepository());
    }

    /**
     * The adapter is handed out only after injectMusicListAdapter has run on it. Returning it
     * before that step would give callers an object whose injected members were never set.
     */
    private MusicListAdapter getMusicListAdapter() {
      MusicListAdapter adapter = MusicListAdapter_Factory.newInstance(
          provideActivityProvider.get(),
          provideSupportFragmentManagerProvider.get());
      injectMusicListAdapter(adapter);
      return adapter;
    }

    /**
     * splPlayerLimiterProvider.get() runs on every call, even if the flavor module returns a
     * different PlayerLimiter.
     */
    private PlayerLimiter getPlayerLimiter() {
      return FlavorSmallWorkersModule_ProvidePlayerLimiterFactory.providePlayerLimiter(
          flavorSmallWorkersModule,
          splPlayerLimiterProvider.get());
    }

    /**
     * Builds a fresh PlayerLimiter through getPlayerLimiter() on each call.
     */
    private SplAuthNavigator getSplAuthNavigator() {
      return new SplAuthNavigator(provideActivityProvider.get(), getPlayerLimiter());
    }

    private AuthNavigator getAuthNavigator() {
      return FlavorNavigatorModule_ProvidesAuthNavigatorFactory.providesAuthNavigator(
          flavorNavigatorModule,
          getSplAuthNavigator());
    }

    private OverflowMenuAdapter getOverflowMenuAdapter() {
      return new OverflowMenuAdapter(
          provideActivityProvider.get(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          getSubscriptionNavigator(),
          getAuthNavigator(),
          provideAccountSingleCacheProvider.get());
    }

    /**
     * Takes the framework FragmentManager, not the androidx one. provideFlavorSetup() is called on
     * the module each time rather than read from a stored value.
     */
    private TabsAdapter getTabsAdapter() {
      return new TabsAdapter(
          provideFragmentManagerProvider.get(),
          ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
          applicationModule.provideFlavorSetup());
    }

    private IntentRequestManager getIntentRequestManager() {
      return new IntentRequestManager(provideRetrofitProvider.get());
    }

    private SearchNavigator getSearchNavigator() {
      return new SearchNavigator(applicationModule.provideFlavorSetup());
    }

    private TourFacade getTourFacade() {
      return new TourFacade(provideAppCompatActivityProvider.get());
    }

    /**
     * A new ApplicationCache is created per call, so each SplashProvider request gets its own.
     */
    private ApplicationCache getApplicationCache() {
      return new ApplicationCache(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    private SplashProvider getSplashProvider() {
      return FlavorNavigatorModule_ProvidesSplashProviderFactory.providesSplashProvider(flavorNavigatorModule,
          getApplicationCache());
    }

    /**
     * Uses the framework FragmentManager, like TabsAdapter.
     */
    private BrandedChannelActivity.ViewPagerAdapter getViewPagerAdapter() {
      return new BrandedChannelActivity.ViewPagerAdapter(provideFragmentManagerProvider.get());
    }

    /**
     * Same pattern as getMusicListAdapter: construct, run member injection, then return.
     */
    private ScreenInfo getScreenInfo() {
      ScreenInfo info = ScreenInfo_Factory.newInstance();
      injectScreenInfo(info);
      return info;
    }

    private PlaylistGridAdapter getPlaylistGridAdapter() {
      return new PlaylistGridAdapter(
          provideAppCompatActivityProvider.get(),
          ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
          getScreenInfo());
    }

    private BrandedChannelRepository getBrandedChannelRepository() {
      return new BrandedChannelRepository(provideRetrofitProvider.get());
    }

    private DownloadAdapter getDownloadAdapter() {
      return new DownloadAdapter(provideActivityProvider.get());
    }

    /**
     * Each presenter that calls this gets its own HandlePlayerUseCase, with its own
     * getPlayerManager() and getFeatureValidatorUseCase() results.
     */
    private HandlePlayerUseCase getHandlePlayerUseCase() {
      return new HandlePlayerUseCase(
          getPlayerManager(),
          getFeatureValidatorUseCase());
    }

    /**
     * Arguments are positional and must follow the presenter constructor's order. AlbumDetail,
     * UserPlaylistDetail and PlaylistDetail begin with the same five.
     */
    private ArtistDetailPresenter getArtistDetailPresenter() {
      return new ArtistDetailPresenter(
          provideAppInfoCacheProvider.get(),
          getHandlePlayerUseCase(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule),
          provideAccountSingleCacheProvider.get(),
          getPlayApi());
    }

    private AlbumDetailPresenter getAlbumDetailPresenter() {
      return new AlbumDetailPresenter(
          provideAppInfoCacheProvider.get(),
          getHandlePlayerUseCase(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule),
          provideAccountSingleCacheProvider.get(),
          getPlayApi());
    }

    private UserPlaylistDetailPresenter getUserPlaylistDetailPresenter() {
      return new UserPlaylistDetailPresenter(
          provideAppInfoCacheProvider.get(),
          getHandlePlayerUseCase(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule),
          provideAccountSingleCacheProvider.get(),
          getPlayApi(),
          getUserPlaylistUseCase());
    }

    private RelatedToArtistPresenter getRelatedToArtistPresenter() {
      return new RelatedToArtistPresenter(
          provideAppInfoCacheProvider.get(),
          getPlayApi());
    }

    private GetPlaylistUseCase getGetPlaylistUseCase() {
      return new GetPlaylistUseCase(
          CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
          providePlaylistsApiProvider.get(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
    }

    /**
     * getPlayerManager() runs twice for one presenter: once inside getHandlePlayerUseCase() and
     * once directly. Both refer to one object only if getPlayerManager() returns a shared
     * instance.
     */
    private PlaylistDetailPresenter getPlaylistDetailPresenter() {
      return new PlaylistDetailPresenter(
          provideAppInfoCacheProvider.get(),
          getHandlePlayerUseCase(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule),
          provideAccountSingleCacheProvider.get(),
          getGetPlaylistUseCase(),
          getPlayerManager(),
          FlavorCacheModule_ProvideTourCacheFactory.provideTourCache(flavorCacheModule));
    }

    private OnlineUseCaseTransformer<Category> getOnlineUseCaseTransformerOfCategory(
        ) {
      return new OnlineUseCaseTransformer<Category>(
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }

    private DownloadStatusSetter getDownloadStatusSetter() {
      return new DownloadStatusSetter(
          CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
    }

    /**
     * The category transformer and DownloadStatusSetter are rebuilt on every call. The cache
     * factories are re-invoked each time.
     */
    private GetCategoriesUseCase getGetCategoriesUseCase() {
      return new GetCategoriesUseCase(
          provideCategoriesApiProvider.get(),
          getOnlineUseCaseTransformerOfCategory(),
          getDownloadStatusSetter());
    }

    private CategoryPlaylistsPresenter getCategoryPlaylistsPresenter() {
      return new CategoryPlaylistsPresenter(getGetCategoriesUseCase());
    }

    private SetAudioQualityUseCase getSetAudioQualityUseCase() {
      return new SetAudioQualityUseCase(
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          getUserApi(),
          getFeatureValidatorUseCase());
    }

    private SetEmailMarketingUseCase getSetEmailMarketingUseCase() {
      return new SetEmailMarketingUseCase(
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          getUserApi());
    }

    /**
     * The account cache and the accounts service come from outer Providers. The repository comes
     * from getAccountRepository().
     */
    private CancelSubscriptionUseCase getCancelSubscriptionUseCase() {
      return new CancelSubscriptionUseCase(
          provideAccountSingleCacheProvider.get(),
          getAccountRepository(),
          provideAccountsServiceProvider.get());
    }

    private CancelSubscriptionPresenter getCancelSubscriptionPresenter() {
      return new CancelSubscriptionPresenter(getCancelSubscriptionUseCase());
    }

    private TrialUseCase getTrialUseCase() {
      return new TrialUseCase(
          provideAccountSingleCacheProvider.get(),
          getAccountRepository(),
          provideSubscriptionsApiProvider.get(),
          getTrialNotificationScheduler(),
          CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule));
    }

    /**
     * getAccountRepository() runs twice here, once directly and once inside getTrialUseCase().
     * FacebookAuthPresenter and EmailAuthPresenter each receive a separate AuthUseCase.
     */
    private AuthUseCase getAuthUseCase() {
      return new AuthUseCase(
          provideAccountApiProvider.get(),
          SmallWorkersModule_ProvideSocialAuthProviderFactory.provideSocialAuthProvider(smallWorkersModule),
          SmallWorkersModule_ProvideSmsAuthProviderFactory.provideSmsAuthProvider(smallWorkersModule),
          getAccountRepository(),
          getTrialUseCase(),
          CacheModule_ProvidePromotionCacheFactory.providePromotionCache(cacheModule));
    }

    private FacebookAuthPresenter getFacebookAuthPresenter() {
      return new FacebookAuthPresenter(getAuthUseCase());
    }

    private EmailAuthPresenter getEmailAuthPresenter() {
      return new EmailAuthPresenter(getAuthUseCase());
    }

    private ForgotPasswordPresenter getForgotPasswordPresenter() {
      return new ForgotPasswordPresenter(provideAccountApiProvider.get());
    }

    /**
     * getFeatureValidatorUseCase() runs twice: once inside getHandlePlayerUseCase() and once as
     * its own argument.
     */
    private PromotionDetailPresenter getPromotionDetailPresenter() {
      return new PromotionDetailPresenter(
          getPromotionUseCase(),
          getHandlePlayerUseCase(),
          providePlayerStateProvider.get(),
          getFeatureValidatorUseCase(),
          CacheModule_ProvidePromotionCacheFactory.providePromotionCache(cacheModule),
          provideAccountSingleCacheProvider.get());
    }

    /**
     * A new PlayerPromotionListenerImpl is built before the flavor module is consulted, on every
     * call.
     */
    private PlayerPromotionListener getPlayerPromotionListener() {
      return FlavorSmallWorkersModule_ProvidePromotionListenerFactory.providePromotionListener(
          flavorSmallWorkersModule,
          new PlayerPromotionListenerImpl());
    }

    private PromotionEnrollNavigatorImpl getPromotionEnrollNavigatorImpl() {
      return new PromotionEnrollNavigatorImpl(provideActivityProvider.get());
    }

    /**
     * The concrete navigator is always built from the current Activity. The flavor module chooses
     * what to return.
     */
    private PromotionEnrollNavigator getPromotionEnrollNavigator() {
      return FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory.providePromotionEnrollNavigator(
          flavorNavigatorModule,
          getPromotionEnrollNavigatorImpl());
    }

    /**
     * History, teaser, my-promotions and stories presenters each call getPromotionUseCase()
     * separately. They share a use case only if that getter returns a shared one.
     */
    private PromotionHistoryPresenter getPromotionHistoryPresenter() {
      return new PromotionHistoryPresenter(getPromotionUseCase());
    }

    private PromotionTeaserNotificationPresenter getPromotionTeaserNotificationPresenter() {
      return new PromotionTeaserNotificationPresenter(getPromotionUseCase());
    }

    private MyPromotionsPresenter getMyPromotionsPresenter() {
      return new MyPromotionsPresenter(getPromotionUseCase());
    }

    private PromotionStoriesPresenter getPromotionStoriesPresenter() {
      return new PromotionStoriesPresenter(getPromotionUseCase());
    }
  }

}
