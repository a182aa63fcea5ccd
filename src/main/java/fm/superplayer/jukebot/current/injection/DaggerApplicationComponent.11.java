package fm.superplayer.jukebot.current.injection;

import android.app.Activity;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorCacheModule_ProvideTourCacheFactory;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity;
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity;
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity;
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo_MembersInjector;
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Wires members into the app's objects by calling each type's members injector in turn.
 * Application-wide bindings are held here, and per-activity bindings in ActivityComponentImpl.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * These three providers are shared by every activity component made from this instance. Each
     * must be assigned before any inject method runs, or get() throws NullPointerException.
     */
    private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;
    private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;
    private Provider<PlayerStateProvider> providePlayerStateProvider;
    /**
     * The modules are called directly at each injection point rather than through a provider.
     * Whether a call returns a fresh object or a shared one is up to the module method.
     */
    private final ApplicationModule applicationModule;
    private final CacheModule cacheModule;

    /**
     * Inner, not static, so it can reach the outer providers and modules through
     * DaggerApplicationComponent.this. It cannot exist apart from the component that created it.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Supplies the Activity this component was built for. ScreenInfo takes its activity from
         * here, so it is tied to this component's activity.
         */
        private Provider<Activity> provideActivityProvider;
        /**
         * Belongs to the activity component, not the application one. Values from it, such as the
         * tour cache, are scoped to this activity's graph.
         */
        private final FlavorCacheModule flavorCacheModule;

        /**
         * Injects the adapter's fields and returns the same instance. The account cache comes from
         * the shared outer provider, while the love/hate collaborators come from this component's
         * getters.
         */
        private MusicListAdapter injectMusicListAdapter(MusicListAdapter instance) {
            MusicListAdapter_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            MusicListAdapter_MembersInjector.injectLovedMusicsRepository(instance, getLovedMusicsRepository());
            MusicListAdapter_MembersInjector.injectHatedMusicsRepository(instance, getHatedMusicsRepository());
            MusicListAdapter_MembersInjector.injectLoveHateManager(instance, getLoveHateManager());
            // Each call asks CacheModule again; no provider holds the result between injections.
            MusicListAdapter_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule));
            MusicListAdapter_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            MusicListAdapter_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            // The track options provider is resolved on the outer component, so it does not depend
            // on this activity's bindings.
            MusicListAdapter_MembersInjector.injectTrackOptionsProvider(instance, DaggerApplicationComponent.this.getTrackMenuOptionsProvider());
            return instance;
        }

        /**
         * BaseActivity members are injected first and the subclass's own members last. The same
         * base-first order holds in every activity method below; keep it when adding members.
         */
        private BlacklistActivity injectBlacklistActivity(BlacklistActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            BlacklistActivity_MembersInjector.injectMusicsAdapter(instance, getMusicListAdapter());
            BlacklistActivity_MembersInjector.injectHatedMusicsRepository(instance, getHatedMusicsRepository());
            return instance;
        }

        /**
         * Order is BaseActivity, then NowPlayingActivity, then MainActivity, which matches the
         * class chain from base to subclass. MainActivity's own members run last, after all
         * inherited ones are set.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            // The player state is shared across every activity that takes it, because it comes
            // from the outer provider.
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            MainActivity_MembersInjector.injectOverflowAdapter(instance, getOverflowMenuAdapter());
            MainActivity_MembersInjector.injectTabsAdapter(instance, getTabsAdapter());
            // Uses the same provider as the NowPlaying account cache above, so both fields get
            // values from provideAccountSingleCacheProvider.get(). Subscription activities get
            // theirs from getAccountRepository() instead.
            MainActivity_MembersInjector.injectAccountRepository(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            MainActivity_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule));
            MainActivity_MembersInjector.injectIntentRequestManager(instance, getIntentRequestManager());
            MainActivity_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
            MainActivity_MembersInjector.injectSearchNavigator(instance, getSearchNavigator());
            // The tour cache is built from the activity-level flavorCacheModule on each injection.
            MainActivity_MembersInjector.injectTourCache(instance, FlavorCacheModule_ProvideTourCacheFactory.provideTourCache(flavorCacheModule));
            MainActivity_MembersInjector.injectTourFacade(instance, getTourFacade());
            MainActivity_MembersInjector.injectPlayTrackingProviderUseCase(instance, DaggerApplicationComponent.this.providePlayTrackingUseCaseProvider.get());
            // The flavor setup comes from calling the application module directly on each
            // injection.
            MainActivity_MembersInjector.injectSetFlavorSetup(instance, DaggerApplicationComponent.this.applicationModule.provideFlavorSetup());
            return instance;
        }

        /**
         * Only the splash provider is set here. Splash gets no BaseActivity members, so it has no
         * location loader or features cache.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectSplashProvider(instance, getSplashProvider());
            return instance;
        }

        /**
         * The activity comes from this component's provider, so a ScreenInfo injected here refers
         * to the activity that owns the component.
         */
        private ScreenInfo injectScreenInfo(ScreenInfo instance) {
            ScreenInfo_MembersInjector.injectActivity(instance, provideActivityProvider.get());
            return instance;
        }

        /**
         * Takes the same BaseActivity and NowPlayingActivity members as MainActivity, then its own
         * adapters, repository and play tracking use case. Play tracking comes from the shared
         * outer provider.
         */
        private BrandedChannelActivity injectBrandedChannelActivity(BrandedChannelActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            BrandedChannelActivity_MembersInjector.injectImagesAdapter(instance, getViewPagerAdapter());
            BrandedChannelActivity_MembersInjector.injectAdapter(instance, getPlaylistGridAdapter());
            BrandedChannelActivity_MembersInjector.injectBrandedChannelRepository(instance, getBrandedChannelRepository());
            BrandedChannelActivity_MembersInjector.injectPlayTrackingProviderUseCase(instance, DaggerApplicationComponent.this.providePlayTrackingUseCaseProvider.get());
            return instance;
        }

        /**
         * Takes only BaseActivity members plus its download adapter and repository; no player or
         * subscription wiring.
         */
        private ManageDownloadsActivity injectManageDownloadsActivity(ManageDownloadsActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            ManageDownloadsActivity_MembersInjector.injectDownloadAdapter(instance, getDownloadAdapter());
            ManageDownloadsActivity_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
            return instance;
        }

        /**
         * The account repository here comes from getAccountRepository(), not from the shared
         * account single cache used by the NowPlaying activities.
         */
        private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
            return instance;
        }

        /**
         * Wired the same way as UpgradeActivity: BaseActivity members, then
         * OneFragmentSubscriptionActivity's account repository.
         */
        private SubscriptionByCouponActivity injectSubscriptionByCouponActivity(SubscriptionByCouponActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
            return instance;
        }

        /**
         * Base and NowPlaying members first, then the artist presenter, which is set after every
         * inherited member is in place.
         */
        private ArtistDetailActivity injectArtistDetailActivity(ArtistDetailActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            ArtistDetailActivity_MembersInjector.injectSetPresenter(instance, getArtistDetailPresenter());
            return instance;
        }

        /**
         * Same inherited sequence as the artist screen; only the presenter differs.
         */
        private AlbumDetailActivity injectAlbumDetailActivity(AlbumDetailActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            AlbumDetailActivity_MembersInjector.injectSetPresenter(instance, getAlbumDetailPresenter());
            return instance;
        }

        /**
         * Same inherited sequence; the user playlist presenter is set last.
         */
        private UserPlaylistDetailActivity injectUserPlaylistDetailActivity(UserPlaylistDetailActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            UserPlaylistDetailActivity_MembersInjector.injectSetPresenter(instance, getUserPlaylistDetailPresenter());
            return instance;
        }

        /**
         * Same inherited sequence; the presenter comes from getRelatedToArtistPresenter().
         */
        private RelatedPlayableActivity injectRelatedPlayableActivity(RelatedPlayableActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            RelatedPlayableActivity_MembersInjector.injectSetPresenter(instance, getRelatedToArtistPresenter());
            return instance;
        }

        /**
         * Same inherited sequence, then the presenter and a tour facade. getTourFacade() also
         * feeds MainActivity.
         */
        private PlaylistDetailActivity injectPlaylistDetailActivity(PlaylistDetailActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
            NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
            NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, DaggerApplicationComponent.this.providePlayerStateProvider.get());
            NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
            NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            NowPlayingActivity_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            NowPlayingActivity_MembersInjector.injectTrialCache(instance, CacheModule_ProvideTrialCacheFactory.provideTrialCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, getFirst24Hours());
            NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(DaggerApplicationComponent.this.cacheModule));
            NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            PlaylistDetailActivity_MembersInjector.injectSetPresenter(instance, getPlaylistDetailPresenter());
            PlaylistDetailActivity_MembersInjector.injectSetTourFacade(instance, getTourFacade());
            return instance;
        }
    }
}
