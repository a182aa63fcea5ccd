package fm.superplayer.jukebot.current.injection;

import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideConversionNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFeatureValidatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePlayerLimiterFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePromotionListenerFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory;
import fm.superplayer.jukebot.current.domain.usecases.DownloadStatusSetter;
import fm.superplayer.jukebot.current.domain.usecases.FavoritesUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.GetCategoriesUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.GetLovelyPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetSuggestionsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetTrackInfoUseCase;
import fm.superplayer.jukebot.current.domain.usecases.OnlineUseCaseTransformer;
import fm.superplayer.jukebot.current.domain.usecases.SaveLastResultUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCaseImpl;
import fm.superplayer.jukebot.current.domain.workers.api.BrandedChannelsApi;
import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi;
import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi;
import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi;
import fm.superplayer.jukebot.current.domain.workers.api.HighlightsApi;
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;
import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi;
import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.Album;
import fm.superplayer.jukebot.current.model.Artist;
import fm.superplayer.jukebot.current.model.Category;
import fm.superplayer.jukebot.current.model.SearchTopPlaylist;
import fm.superplayer.jukebot.current.model.Suggestion;
import fm.superplayer.jukebot.current.model.Track;
import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter;
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStatePresenter;
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchPresenter;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExplorePresenter;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistManager;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache_Factory;
import fm.superplayer.jukebot.old.communication.rating.repository.RatingRepository;
import fm.superplayer.jukebot.old.core.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MixedPlaylistsAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlainMixedPlaylistsAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlaylistArtistsAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlaylistDescriptionAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo_Factory;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root component that holds the application-wide modules and providers. Fragment components are
 * non-static inner classes, so they read these fields directly rather than receiving copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;

  private final CacheModule cacheModule;

  /**
   * Provider fields are not final. Each must hold a provider before any fragment getter calls
   * get() on it, or that call throws NullPointerException.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<CategoriesApi> provideCategoriesApiProvider;

  private Provider<AppInfoCache> provideAppInfoCacheProvider;

  private Provider<Handler> provideRealmHandlerProvider;

  private Provider<PlaylistsApi> providePlaylistsApiProvider;

  private Provider<TrackInfoApi> provideTrackInfoApiProvider;

  private Provider<BrandedChannelsApi> provideBrandedChannelApiProvider;

  private Provider<FiltersApi> provideFiltersApiProvider;

  private Provider<SuggestionsApi> provideSuggestionsApiProvider;

  private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  private Provider<FavoritesApi> provideFavoritesApiProvider;

  private Provider<HighlightsApi> provideHighlightApiProvider;

  private Provider<SplPlayerLimiter> splPlayerLimiterProvider;

  /**
   * Every getter here builds a new object graph on each call; nothing is kept between calls. Two
   * presenters built one after another get separate SaveSearchUseCase and SaveLastResultUseCase
   * instances. Only values that come through the outer providers or the cache module can be
   * shared.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    private final FlavorNavigatorModule flavorNavigatorModule;

    private Provider<FragmentManager> provideSupportFragmentManagerProvider;

    /**
     * Both this navigator and the conversion one take the activity from the fragment module and
     * the account cache. The concrete navigator is always constructed, even when the flavor module
     * returns something else.
     */
    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      return new SplSubscriptionNavigator(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), provideAccountSingleCacheProvider.get());
    }

    private SubscriptionNavigator getSubscriptionNavigator() {
      // The flavor module chooses the SubscriptionNavigator that callers receive. The concrete
      // navigator is only passed in as a candidate.
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }

    private SubscribeByCouponUseCaseImpl getSubscribeByCouponUseCaseImpl() {
      return new SubscribeByCouponUseCaseImpl(getAccountRepository());
    }

    private SubscribeByCouponUseCase getSubscribeByCouponUseCase() {
      return FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory.provideSubscribeByCouponUseCase(flavorSmallWorkersModule, getSubscribeByCouponUseCaseImpl());
    }

    private SubscriptionByCouponAdditionalInfoPresenter getSubscriptionByCouponAdditionalInfoPresenter(
        ) {
      return new SubscriptionByCouponAdditionalInfoPresenter(provideAccountSingleCacheProvider.get(), getSubscribeByCouponUseCase());
    }

    private GetTrackInfoUseCase getGetTrackInfoUseCase() {
      return new GetTrackInfoUseCase(provideTrackInfoApiProvider.get());
    }

    private SaveLastResultUseCase getSaveLastResultUseCase() {
      return new SaveLastResultUseCase(CacheModule_ProvideLastResultCacheFactory.provideLastResultCache(cacheModule));
    }

    private SaveSearchUseCase getSaveSearchUseCase() {
      return new SaveSearchUseCase(CacheModule_ProvideSearchHistoryCacheFactory.provideSearchHistoryCache(cacheModule));
    }

    /**
     * Argument order differs from PlayableSearchPresenter: the search API comes first and
     * SaveSearchUseCase comes last. Keep it in step with the constructor.
     */
    private TopSearchPresenter getTopSearchPresenter() {
      return new TopSearchPresenter(getSearchApi(), getSaveLastResultUseCase(), getSaveSearchUseCase());
    }

    /**
     * The track, top-playlist, album and artist variants take identical dependencies and differ
     * only in the type argument. Each call still returns a distinct presenter.
     */
    private PlayableSearchPresenter<Track> getPlayableSearchPresenterOfTrack() {
      return new PlayableSearchPresenter<Track>(getSaveSearchUseCase(), getSaveLastResultUseCase(), getSearchApi(), provideAppInfoCacheProvider.get());
    }

    private InitialStatePresenter getInitialStatePresenter() {
      return new InitialStatePresenter(getSaveSearchUseCase(), getSaveLastResultUseCase());
    }

    private PlayableSearchPresenter<SearchTopPlaylist> getPlayableSearchPresenterOfSearchTopPlaylist(
        ) {
      return new PlayableSearchPresenter<>(getSaveSearchUseCase(), getSaveLastResultUseCase(), getSearchApi(), provideAppInfoCacheProvider.get());
    }

    private PlayableSearchPresenter<Album> getPlayableSearchPresenterOfAlbum() {
      return new PlayableSearchPresenter<Album>(getSaveSearchUseCase(), getSaveLastResultUseCase(), getSearchApi(), provideAppInfoCacheProvider.get());
    }

    private PlayableSearchPresenter<Artist> getPlayableSearchPresenterOfArtist() {
      return new PlayableSearchPresenter<Artist>(getSaveSearchUseCase(), getSaveLastResultUseCase(), getSearchApi(), provideAppInfoCacheProvider.get());
    }

    private LovedMusicsRepository getLovedMusicsRepository() {
      return new LovedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }

    private HatedMusicsRepository getHatedMusicsRepository() {
      return new HatedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }

    /**
     * The loved and hated repositories each call getAccountRepository() separately and share only
     * the Retrofit instance from the provider.
     */
    private LoveHateManager getLoveHateManager() {
      return new LoveHateManager(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLovedMusicsRepository(), getHatedMusicsRepository());
    }

    /**
     * This cache is built here on the realm handler. It is not taken from the cache module, so the
     * feature validator does not read through the same path as DownloadStatusSetter or
     * FavoritesUseCase.
     */
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }

    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      // Depends on the account cache, the downloaded playlists and the first-24-hour cache. Any of
      // these that is unavailable blocks the feature validator and everything built on it,
      // including RatingPlaylistManager.
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }

    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }

    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      return new SuperplayerConversionNavigator(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), provideAccountSingleCacheProvider.get());
    }

    private ConversionNavigator getConversionNavigator() {
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }

    private MusicListAdapter getMusicListAdapter() {
      // The instance is created first and its members are injected second, before it is returned.
      // Handing it out before injectMusicListAdapter runs would leave those members unset.
      // ScreenInfo and RatingsSharedPreferencesCache follow the same create-then-inject order.
      MusicListAdapter instance = MusicListAdapter_Factory.newInstance(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), provideSupportFragmentManagerProvider.get());
      injectMusicListAdapter(instance);
      return instance;
    }

    private ScreenInfo getScreenInfo() {
      ScreenInfo instance = ScreenInfo_Factory.newInstance();
      injectScreenInfo(instance);
      return instance;
    }

    /**
     * The result is typed as Object, so it can only be passed on, as getNowPlayingAdapter does.
     * The same holds for the description adapter.
     */
    private Object getPlaylistArtistsAdapter() {
      return PlaylistArtistsAdapter_Factory.newInstance(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
    }

    private MixedPlaylistsAdapter getMixedPlaylistsAdapter() {
      return new MixedPlaylistsAdapter(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
    }

    private Object getPlaylistDescriptionAdapter() {
      return PlaylistDescriptionAdapter_Factory.newInstance(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
    }

    /**
     * Uses the application context, while the three child adapters use the fragment's activity.
     * Each NowPlayingAdapter gets its own fresh set of children.
     */
    private NowPlayingAdapter getNowPlayingAdapter() {
      return NowPlayingAdapter_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPlaylistArtistsAdapter(), getMixedPlaylistsAdapter(), getPlaylistDescriptionAdapter());
    }

    private PlainMixedPlaylistsAdapter getPlainMixedPlaylistsAdapter() {
      return new PlainMixedPlaylistsAdapter(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    private PlayerLimiter getPlayerLimiter() {
      // The flavor module receives the limiter from the shared provider and decides which
      // PlayerLimiter is exposed.
      return FlavorSmallWorkersModule_ProvidePlayerLimiterFactory.providePlayerLimiter(flavorSmallWorkersModule, splPlayerLimiterProvider.get());
    }

    private PlayerPromotionListener getPlayerPromotionListener() {
      // A new PlayerPromotionListenerImpl is constructed on every call and handed to the flavor
      // module.
      return FlavorSmallWorkersModule_ProvidePromotionListenerFactory.providePromotionListener(flavorSmallWorkersModule, new PlayerPromotionListenerImpl());
    }

    private PromotionEnrollNavigatorImpl getPromotionEnrollNavigatorImpl() {
      return new PromotionEnrollNavigatorImpl(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
    }

    private PromotionEnrollNavigator getPromotionEnrollNavigator() {
      return FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory.providePromotionEnrollNavigator(flavorNavigatorModule, getPromotionEnrollNavigatorImpl());
    }

    private RatingsSharedPreferencesCache getRatingsSharedPreferencesCache() {
      RatingsSharedPreferencesCache instance = RatingsSharedPreferencesCache_Factory.newInstance();
      injectRatingsSharedPreferencesCache(instance);
      return instance;
    }

    private RatingRepository getRatingRepository() {
      return new RatingRepository(getRatingsSharedPreferencesCache());
    }

    private RatingPlaylistManager getRatingPlaylistManager() {
      return new RatingPlaylistManager(getRatingRepository(), getFeatureValidatorUseCase());
    }

    private OnlineUseCaseTransformer<Suggestion> getOnlineUseCaseTransformerOfSuggestion() {
      // The Suggestion and Category transformers are separate instances built on the same
      // preferences cache. Only their type argument differs.
      return new OnlineUseCaseTransformer<>(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }

    private DownloadStatusSetter getDownloadStatusSetter() {
      // Used by the suggestions, categories and favorites use cases. Each of those gets its own
      // setter over the cache module's downloaded-playlist cache.
      return new DownloadStatusSetter(CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
    }

    private GetSuggestionsUseCase getGetSuggestionsUseCase() {
      return new GetSuggestionsUseCase(getOnlineUseCaseTransformerOfSuggestion(), provideSuggestionsApiProvider.get(), getDownloadStatusSetter(), provideAccountSingleCacheProvider.get());
    }

    private GetHighlightsUseCaseImpl getGetHighlightsUseCaseImpl() {
      return new GetHighlightsUseCaseImpl(provideAccountSingleCacheProvider.get(), provideHighlightApiProvider.get());
    }

    private GetHighlightsUseCase getGetHighlightsUseCase() {
      return FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory.provideGetHighlightsUseCase(flavorSmallWorkersModule, getGetHighlightsUseCaseImpl());
    }

    private HighlightsPresenter getHighlightsPresenter() {
      // The flavor setup is read straight from the application module on each call, not through a
      // provider.
      return new HighlightsPresenter(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getGetSuggestionsUseCase(), provideBrandedChannelApiProvider.get(), applicationModule.provideFlavorSetup(), getGetHighlightsUseCase());
    }

    private OnlineUseCaseTransformer<Category> getOnlineUseCaseTransformerOfCategory() {
      return new OnlineUseCaseTransformer<>(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }

    private GetCategoriesUseCase getGetCategoriesUseCase() {
      return new GetCategoriesUseCase(provideCategoriesApiProvider.get(), getOnlineUseCaseTransformerOfCategory(), getDownloadStatusSetter());
    }

    private ExplorePresenter getExplorePresenter() {
      return new ExplorePresenter(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getGetCategoriesUseCase(), provideFiltersApiProvider.get());
    }

    private FavoritesUseCase getFavoritesUseCase() {
      // The downloaded-playlist cache is passed in directly and also wrapped inside the
      // DownloadStatusSetter. Both come from the cache module.
      return new FavoritesUseCase(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), provideAccountSingleCacheProvider.get(), provideFavoritesApiProvider.get(), CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule), getDownloadStatusSetter(), CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
    }

    private GetLovelyPlaylistUseCase getGetLovelyPlaylistUseCase() {
      return new GetLovelyPlaylistUseCase(provideAccountSingleCacheProvider.get(), providePlaylistsApiProvider.get(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }
  }
}
