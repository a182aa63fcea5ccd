/*
 * Builds and holds the app's Dagger object graph. A root component, created through Builder, owns
 * the app-wide bindings, and seven kinds of child component (activity, flavor screens, fragment,
 * bottom-sheet dialog, view holder, service, view) fill the injectable fields of screens,
 * services, view holders and widgets. Root bindings wrapped in DoubleCheck, such as Retrofit, the
 * interceptor, the account single cache, every API interface and the metrics manager, are built
 * once on first use and shared by every child through DaggerApplicationComponent.this. Most other
 * collaborators are rebuilt by a private get method on every request. initialize() must finish
 * inside the constructor before any inject or plus call, and it assigns providers in dependency
 * order.
 */
package fm.superplayer.jukebot.current.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.FlavorApiModule;
import fm.superplayer.jukebot.FlavorCacheModule;
import fm.superplayer.jukebot.FlavorCacheModule_ProvideTourCacheFactory;
import fm.superplayer.jukebot.FlavorMappersModule;
import fm.superplayer.jukebot.FlavorMetricsModule;
import fm.superplayer.jukebot.FlavorMetricsModule_ProvideCommunicationRoleFactory;
import fm.superplayer.jukebot.FlavorMetricsModule_ProvideMetricsManagerFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideConversionNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePlansProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvideTrialProviderFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidesAuthNavigatorFactory;
import fm.superplayer.jukebot.FlavorNavigatorModule_ProvidesSplashProviderFactory;
import fm.superplayer.jukebot.FlavorScreensComponent;
import fm.superplayer.jukebot.FlavorSmallWorkersModule;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFeatureValidatorFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideFirst24HoursFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePlayerLimiterFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvidePromotionListenerFactory;
import fm.superplayer.jukebot.FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory;
import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.current.SuperplayerApplication_MembersInjector;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.DownloadPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.DownloadStatusSetter;
import fm.superplayer.jukebot.current.domain.usecases.FavoritesUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.FetchAppTokenUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetCategoriesUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.GetLovelyPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.GetSuggestionsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetTrackInfoUseCase;
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase;
import fm.superplayer.jukebot.current.domain.usecases.LoveHateUseCase;
import fm.superplayer.jukebot.current.domain.usecases.OnlineUseCaseTransformer;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl_Factory;
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.SaveLastResultUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetAudioQualityUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetEmailMarketingUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCaseImpl;
import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase;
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
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProviderImpl;
import fm.superplayer.jukebot.current.infra.api.play.PlayApiImpl;
import fm.superplayer.jukebot.current.infra.api.play.PlayResource;
import fm.superplayer.jukebot.current.infra.api.search.SearchApiImpl;
import fm.superplayer.jukebot.current.infra.api.search.SearchResource;
import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory;
import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory_Factory;
import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor;
import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor_Factory;
import fm.superplayer.jukebot.current.infra.api.user.UserApiImpl;
import fm.superplayer.jukebot.current.infra.api.user.UserApiResource;
import fm.superplayer.jukebot.current.infra.cache.AppWrapper;
import fm.superplayer.jukebot.current.infra.cache.AppWrapper_Factory;
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache;
import fm.superplayer.jukebot.current.infra.cache.PlaylistDownloaderImpl;
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache;
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache_Factory;
import fm.superplayer.jukebot.current.infra.device.DeviceInfoImpl;
import fm.superplayer.jukebot.current.infra.download.DownloadProgressListenerImpl_Factory;
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl;
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl_Factory;
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl;
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl_Factory;
import fm.superplayer.jukebot.current.infra.player.PlayerManagerImpl;
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl;
import fm.superplayer.jukebot.current.infra.schedule.FirebaseTrialNotificationScheduler;
import fm.superplayer.jukebot.current.infra.schedule.TrialRulerJobService;
import fm.superplayer.jukebot.current.infra.schedule.TrialRulerJobService_MembersInjector;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.Album;
import fm.superplayer.jukebot.current.model.Artist;
import fm.superplayer.jukebot.current.model.Category;
import fm.superplayer.jukebot.current.model.SearchTopPlaylist;
import fm.superplayer.jukebot.current.model.Suggestion;
import fm.superplayer.jukebot.current.model.SuperplayerLocation;
import fm.superplayer.jukebot.current.model.Track;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailPresenter;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailPresenter;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedToArtistPresenter;
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity;
import fm.superplayer.jukebot.current.presentation.auth.AccessOptionsActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthPresenter;
import fm.superplayer.jukebot.current.presentation.auth.FacebookAuthPresenter;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.ForgotPasswordPresenter;
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.PasswordAuthActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthPresenter;
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity;
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity;
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours;
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder;
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolderPresenter;
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsPresenter;
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder;
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailPresenter;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistsPresenter;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistPresenter;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity;
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.MultiSearchActivity;
import fm.superplayer.jukebot.current.presentation.search.MultiSearchActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter;
import fm.superplayer.jukebot.current.presentation.search.PlaylistSearchActivity;
import fm.superplayer.jukebot.current.presentation.search.PlaylistSearchActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.SearchNavigator;
import fm.superplayer.jukebot.current.presentation.search.grid.AlbumSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.grid.ArtistSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.grid.GridPlayableSearchFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.grid.PlaylistSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStateFragment;
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStateFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStatePresenter;
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchPresenter;
import fm.superplayer.jukebot.current.presentation.search.tracks.TrackSearchFragment;
import fm.superplayer.jukebot.current.presentation.search.tracks.TrackSearchFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity;
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.CancelSubscriptionActivity;
import fm.superplayer.jukebot.current.presentation.subscription.CancelSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment;
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionInfoHeaderFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity;
import fm.superplayer.jukebot.current.presentation.subscription.TrialRemainingDaysActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysFragment;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSevenDaysPresenter;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity;
import fm.superplayer.jukebot.current.presentation.subscription.TrialSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutFragment;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.PagarMeCheckoutFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderPresenter;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoFragment;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponAdditionalInfoPresenter;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponFragment;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.TabsAdapter;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExplorePresenter;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselFragment;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandler;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandlerImpl;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProvider;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProviderImpl;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBottomSheet;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBottomSheet_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBtsButtonAdapter;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.AnonymousEnrollmentSuccessPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CardPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolder;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolderPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailListenViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.PromotionStoriesPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationPresenter;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsPresenter;
import fm.superplayer.jukebot.current.presentation.tour.TourFacade;
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog;
import fm.superplayer.jukebot.current.presentation.tracks.TrackInfoDialog_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuOptionsProviderImpl;
import fm.superplayer.jukebot.current.presentation.tracks.TrackPresenter;
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder;
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.tracks.UserPlaylistTrackMenuOptionsProvider;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeActivity;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragment;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragmentPresenter;
import fm.superplayer.jukebot.current.presentation.upgrade.UpgradeFragment_MembersInjector;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddPlaylistPresenter;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog;
import fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet.AddToPlaylistDialog_MembersInjector;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity_MembersInjector;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailPresenter;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderPresenter;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderViewHolder;
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistEditHeaderViewHolder_MembersInjector;
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch;
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch_MembersInjector;
import fm.superplayer.jukebot.infra.cache.migration.CommunicationRoleMigration;
import fm.superplayer.jukebot.infra.cache.migration.PreferencesToRealmMigration;
import fm.superplayer.jukebot.infra.metrics.SplMetricsManager;
import fm.superplayer.jukebot.infra.metrics.SplMetricsManager_Factory;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter_Factory;
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity;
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
import fm.superplayer.jukebot.old.api.service.OfflineService;
import fm.superplayer.jukebot.old.api.service.RadioService;
import fm.superplayer.jukebot.old.cache.ApplicationCache;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity;
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity_MembersInjector;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment_MembersInjector;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistManager;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache;
import fm.superplayer.jukebot.old.communication.rating.cache.RatingsSharedPreferencesCache_Factory;
import fm.superplayer.jukebot.old.communication.rating.repository.RatingRepository;
import fm.superplayer.jukebot.old.core.adapter.OverflowMenuAdapter;
import fm.superplayer.jukebot.old.core.cache.DownloadedPlaylistCache;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.loader.LocationLoader_Factory;
import fm.superplayer.jukebot.old.core.model.LocationCache;
import fm.superplayer.jukebot.old.core.model.LocationCache_Factory;
import fm.superplayer.jukebot.old.core.provider.LocationProvider;
import fm.superplayer.jukebot.old.core.repository.CachedRepository_MembersInjector;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.FavoriteRepository;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.activity.AboutActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BlacklistActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity;
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity;
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity;
import fm.superplayer.jukebot.old.jukebot.activity.ManageDownloadsActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity;
import fm.superplayer.jukebot.old.jukebot.activity.SettingsActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.adapter.DownloadAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.PlaylistGridAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MixedPlaylistsAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlainMixedPlaylistsAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlaylistArtistsAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlaylistDescriptionAdapter_Factory;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment;
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment;
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager_Factory;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.push.IntentRequestManager;
import fm.superplayer.jukebot.old.jukebot.service.DownloadService;
import fm.superplayer.jukebot.old.jukebot.service.DownloadService_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo_Factory;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo_Factory;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;
import fm.superplayer.jukebot.old.metrics.FirebaseMetrics;
import fm.superplayer.jukebot.old.metrics.FirebaseMetrics_Factory;
import fm.superplayer.jukebot.old.metrics.MetricsHelper;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;
import fm.superplayer.jukebot.old.metrics.TracksRecorder_Factory;
import fm.superplayer.jukebot.old.recommendation.repository.BrandedChannelRepository;
import fm.superplayer.jukebot.old.recommendation.repository.SuggestionRepository;
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.old.subscription.fragment.PagePlansFragment;
import fm.superplayer.jukebot.old.subscription.fragment.PagePlansFragment_MembersInjector;
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment;
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.auth.SplAuthNavigator;
import fm.superplayer.jukebot.presentation.first24hours.First24hoursImpl;
import fm.superplayer.jukebot.presentation.splash.SplashWelcomeFragment;
import fm.superplayer.jukebot.presentation.splash.SplashWelcomeFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.CancelSubscriptionPresenter;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionActivity;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionFragment;
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionInfoActivity;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionInfoActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.presentation.subscription.cancel.BaseCancelFlowActivity;
import fm.superplayer.jukebot.presentation.subscription.cancel.BaseCancelFlowActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity;
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.cancel.data.CancellationFlowRepositoryImpl;
import fm.superplayer.jukebot.presentation.subscription.cancel.data.SuggestedPlaylistsCache;
import fm.superplayer.jukebot.presentation.subscription.cancel.data.SuggestedPlaylistsCache_Factory;
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseSuggestionPlaylistsFragment;
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseSuggestionPlaylistsFragment_MembersInjector;
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutCreditCardListProvider;
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutHeaderProvider;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.MetricsManager;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;
import fm.superplayer.jukebot.shared.SplashProvider;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider;

import javax.inject.Provider;

import okhttp3.Interceptor;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

/**
 * The root of the graph, implementing ApplicationComponent. The constructor is private, so
 * instances come only from Builder.build(). The inner component classes are non-static, so each
 * child stays tied to the root that created it and reads that root's scoped providers and module
 * fields directly. Two roots built from the same builder share module objects but never
 * singletons, because each root wraps its own DoubleCheck providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The five modules stay as fields after initialize() because the private get methods and the
   * child components call module methods directly, outside the stored providers. Examples are
   * applicationModule.provideFlavorSetup() and the static CacheModule_* and ApplicationModule_*
   * provide calls. Each such call asks the module again on every use, and nothing in this class
   * caches the result.
   */
  private final ApplicationModule applicationModule;

  private final ApiModule apiModule;

  private final CacheModule cacheModule;

  /**
   * Read by getCommunicationRole() on every call, separately from
   * provideCommunicationRoleProvider. That provider feeds only FirebaseMetrics. Both paths ask the
   * module each time and keep nothing.
   */
  private final FlavorMetricsModule flavorMetricsModule;

  /**
   * Used by the root's own use-case getters and by ActivityComponentImpl.getAuthUseCase() for the
   * social and SMS auth providers. Flavor-specific bindings use the children's own
   * FlavorSmallWorkersModule instead.
   */
  private final SmallWorkersModule smallWorkersModule;

  /**
   * Scoped in initialize(), so every AccountRepository built by any child component receives the
   * same TelephonyManager object, even though each repository is otherwise freshly assembled.
   */
  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  /**
   * Unscoped: each get() asks ApplicationModule again. It is the first field initialize() assigns
   * because AppWrapper, FirebaseMetrics, the reactive location provider, the old DeviceInfo
   * factory, SuperplayerInterceptor, SplPlayerLimiter and RetrofitFactory all capture it when they
   * are created.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Unscoped, but its only reader is the scoped current-location loader provider. It is consulted
   * only when that loader is first built and is never read again.
   */
  private Provider<ReactiveLocationProvider> providerRxLocationProvider;

  /**
   * The scoped location loader. currentLocationLoader() returns this exact instance, and the
   * in-memory location binding that the interceptor depends on is built over it.
   */
  private Provider<CurrentLocationLoaderImpl> currentLocationLoaderImplProvider;

  /**
   * The MetricsManager handed to the application. It sits on top of SplMetricsManager and
   * FirebaseMetrics. Those two are unscoped, but they are read only through this scoped provider,
   * so each root builds one chain, on the first get().
   */
  private Provider<MetricsManager> provideMetricsManagerProvider;

  private Provider<FirebaseMetrics> firebaseMetricsProvider;

  private Provider<SplMetricsManager> splMetricsManagerProvider;

  /**
   * Scoped; OldPlayApi and AdsSpotApi are the two constructor arguments of every TracksRecorder
   * that getTracksRecorder() builds, so separate recorders still share these two API objects.
   */
  private Provider<OldPlayApi> provideOldPlayApiProvider;

  private Provider<PlayResource> providePlayResourceProvider;

  /**
   * One Retrofit per root. Every scoped API interface and service in initialize() is created from
   * it. So are the old repositories that take Retrofit directly: suggestions, loved and hated
   * tracks, favorites, branded channels and IntentRequestManager.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Scoped interceptor built from SuperplayerInterceptor; it is the single interceptor
   * RetrofitFactory receives, so all API calls made through the shared Retrofit pass through one
   * interceptor object.
   */
  private Provider<Interceptor> provideInterceptorProvider;

  /**
   * Unscoped, but read only by the scoped interceptor provider, so exactly one
   * SuperplayerInterceptor is built per root, on the first Retrofit request.
   */
  private Provider<SuperplayerInterceptor> superplayerInterceptorProvider;

  /**
   * Unscoped and read only by the scoped Retrofit provider; one RetrofitFactory is made per root,
   * and only when Retrofit is first requested.
   */
  private Provider<RetrofitFactory> retrofitFactoryProvider;

  /**
   * Scoped; the same SuperplayerApplication reaches every TracksManager and every
   * SuccessfulFragment.
   */
  private Provider<SuperplayerApplication> provideSuperplayerApplicationProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  /**
   * Scoped app info cache shared by SuperplayerInterceptor, RealmAccountCache, TracksManager,
   * FetchAppTokenUseCase, the search presenters and the artist, album, playlist and related detail
   * presenters. AppWrapper under it is unscoped but is read only when this cache is first built.
   */
  private Provider<AppInfoCache> provideAppInfoCacheProvider;

  /**
   * Scoped account API, shared by every AuthUseCase and by ForgotPasswordPresenter.
   */
  private Provider<AccountApi> provideAccountApiProvider;

  /**
   * Scoped; FetchAppTokenUseCase, built for SplashWelcomeFragment, is its only reader.
   */
  private Provider<AccessTokenApi> provideAccessTokenApiProvider;

  /**
   * Scoped; DownloadService is the only consumer.
   */
  private Provider<OfflineService> provideOfflineServiceProvider;

  /**
   * Scoped helper that FirebaseMetrics receives; nothing outside the metrics chain reads it.
   */
  private Provider<MetricsHelper> provideMetricsHelperProvider;

  /**
   * Unscoped Application binding whose only reader is the communication-role provider feeding
   * FirebaseMetrics.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Scoped AssetManager read only by SetupLoaderImpl. That loader is in turn read only by the
   * scoped SetupLoader below, so the application receives one SetupLoader built over one
   * AssetManager.
   */
  private Provider<AssetManager> provideAssetManagerProvider;

  private Provider<SetupLoaderImpl> setupLoaderImplProvider;

  private Provider<SetupLoader> provideSetupLoaderProvider;

  /**
   * Scoped; the GetTrackInfoUseCase built for TrackInfoDialog is its only reader.
   */
  private Provider<TrackInfoApi> provideTrackInfoApiProvider;

  /**
   * Scoped Handler from CacheModule. Every AccountCache and DownloadedPlaylistCache constructed by
   * the child components receives it. Those caches are new on each request, but they all share
   * this one Handler.
   */
  private Provider<Handler> provideRealmHandlerProvider;

    /**
     * The most widely shared binding, one SingleCache<Account> per root. It goes to the
     * application, FirebaseMetrics, SplPlayerLimiter and nearly every presenter and use case. It
     * also reaches PlayerService and MainActivity under members named accountRepository. It must
     * be assigned before the FirebaseMetrics and SplPlayerLimiter providers, which capture it.
     */
    private Provider<SingleCache<Account>> provideAccountSingleCacheProvider;

  /**
   * Unscoped; read only by the scoped SplPlayerLimiter provider. Everywhere else the
   * First24HourCache is fetched with the static CacheModule call at each use instead of through
   * this field.
   */
  private Provider<First24HourCache> provideFirst24HourCacheProvider;

  /**
   * Scoped implementation of play tracking, read only by the scoped interface binding below.
   */
  private Provider<PlayTrackingProviderUseCaseImpl> playTrackingProviderUseCaseImplProvider;

  /**
   * Scoped, so one PlayTrackingProviderUseCase is shared. PlayerService, each PlayerManagerImpl,
   * the search fragments and activities, MainActivity, BrandedChannelActivity,
   * YourPlaylistsFragment, PromotionDetailActivity and PlayableViewHolder all hold it.
   */
  private Provider<PlayTrackingProviderUseCase> providePlayTrackingUseCaseProvider;

  /**
   * Scoped; LoveHateUseCase in the view holder component is its only reader.
   */
  private Provider<LoveHateApi> provideLoveHateApiProvider;

  /**
   * Unscoped and read only by FirebaseMetrics; screens receive their CommunicationRole from
   * getCommunicationRole() instead.
   */
  private Provider<CommunicationRole> provideCommunicationRoleProvider;

  /**
   * Scoped playlists API shared by every GetPlaylistUseCase and GetLovelyPlaylistUseCase.
   */
  private Provider<PlaylistsApi> providePlaylistsApiProvider;

  /**
   * Scoped; UserApiImpl, ValidateCouponUseCaseImpl and GetSubscriptionPartnersUseCaseImpl all wrap
   * this one resource.
   */
  private Provider<UserApiResource> provideUserApiResourceProvider;

  /**
   * Scoped; every FavoritesUseCase in the fragment and view holder components reads it.
   */
  private Provider<FavoritesApi> provideFavoritesApiProvider;

  /**
   * Scoped; each PromotionUseCaseImpl made by getPromotionUseCase() shares it.
   */
  private Provider<PromotionApi> providePromotionApiProvider;

  /**
   * Scoped PlayerStateProvider, one per root. PlayerService, each PlayerManagerImpl,
   * SplPlayerLimiter, ShareUtils, SuggestionRepository, PromotionDetail presenters,
   * NowPlayingFragment and the NowPlayingActivity screens all hold this same object.
   */
  private Provider<PlayerStateProvider> providePlayerStateProvider;

  /**
   * Scoped; TracksManager is the only consumer.
   */
  private Provider<RadioService> provideRadioServiceProvider;

  /**
   * Unscoped binding that SmallWorkersModule builds over the scoped location loader; read only by
   * the interceptor provider, so every read goes through the one loader instance.
   */
  private Provider<SynchronousCache<SuperplayerLocation>> provideLocationInMemoryProvider;

  /**
   * Scoped; paired with OldPlayApi as TracksRecorder's constructor input.
   */
  private Provider<AdsSpotApi> provideAdsSpotApiProvider;

  /**
   * Scoped: one SplPlayerLimiter per root. It is passed through the flavor module to
   * PlayerService, NowPlayingFragment and every SplAuthNavigator, so all of them act on one
   * limiter.
   */
  private Provider<SplPlayerLimiter> splPlayerLimiterProvider;

  /**
   * Unscoped; read only by the SplPlayerLimiter provider. NowPlayingFragment gets its
   * PlayerLimiterCache from the static CacheModule call instead of this field.
   */
  private Provider<PlayerLimiterCache> providePlayerLimiterCacheProvider;

  /**
   * Scoped; every GetCategoriesUseCase in the fragment and activity components reads it.
   */
  private Provider<CategoriesApi> provideCategoriesApiProvider;

  /**
   * Scoped; every TrialUseCase reads it.
   */
  private Provider<SubscriptionsApi> provideSubscriptionsApiProvider;

  /**
   * Scoped; GetHighlightsUseCaseImpl is its only reader.
   */
  private Provider<HighlightsApi> provideHighlightApiProvider;

  /**
   * Unscoped, and read only by the scoped account single cache provider. One RealmAccountCache is
   * built per root, when the account cache is first requested.
   */
  private Provider<RealmAccountCache> realmAccountCacheProvider;

    /**
     * Holds the scoped DownloadProgressListener built from DownloadProgressListenerImpl.
     * DownloadService, OptionsViewHolder and PlayableViewHolder are all given this same listener
     * object.
     */
    private Provider<DownloadProgressListener> provideDownloadedPlaylistRepositoryProvider;

  /**
   * Unscoped factory for the old utils DeviceInfo, read only by the interceptor provider.
   * getDeviceInfo() builds that type another way: a no-argument factory call followed by member
   * injection of the context.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Scoped; each SearchApiImpl from getSearchApi() wraps it.
   */
  private Provider<SearchResource> provideSearchResourceProvider;

  /**
   * Scoped; ExplorePresenter and FilterPlaylistPresenter read it.
   */
  private Provider<FiltersApi> provideFiltersApiProvider;

  /**
   * Scoped; GetSuggestionsUseCase is the only reader.
   */
  private Provider<SuggestionsApi> provideSuggestionsApiProvider;

  /**
   * Scoped; HighlightsPresenter is the only reader.
   */
  private Provider<BrandedChannelsApi> provideBrandedChannelApiProvider;

  /**
   * Unscoped; read only while the scoped app info cache is first built.
   */
  private Provider<AppWrapper> appWrapperProvider;

  /**
   * Reached only from Builder.build(). That method has already replaced every absent optional
   * module with a default and checked applicationModule, so no argument here is null.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModule, ApiModule apiModule,
      CacheModule cacheModule, SmallWorkersModule smallWorkersModule, FlavorMetricsModule flavorMetricsModule) {
    this.applicationModule = applicationModule;
    this.apiModule = apiModule;
    this.cacheModule = cacheModule;
    this.flavorMetricsModule = flavorMetricsModule;
    this.smallWorkersModule = smallWorkersModule;
    // Must stay last in the constructor. After it returns every provider field is set. Only then
    // may inject, currentLocationLoader or any plus method be called, since they all read those
    // fields.
    initialize(applicationModule, apiModule, cacheModule, smallWorkersModule, flavorMetricsModule);
  }

  /**
   * Entry point for building the root. Callers must supply applicationModule before build();
   * apiModule, cacheModule and smallWorkersModule are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh TracksRecorder on every call. The application and each PlayerService therefore
   * get separate recorders, which share the scoped OldPlayApi and AdsSpotApi. The
   * preference-manager cache is not a constructor argument, so it is set by member injection
   * before the recorder is returned.
   */
  private TracksRecorder getTracksRecorder() {
    TracksRecorder instance =
        TracksRecorder_Factory.newInstance(provideOldPlayApiProvider.get(), provideAdsSpotApiProvider.get());
    injectTracksRecorder(instance);
    return instance;
  }

  /**
   * New on each call; the flavor setup comes straight from ApplicationModule, with no provider in
   * between.
   */
  private FirebaseRemoteConfigProviderImpl getFirebaseRemoteConfigProviderImpl() {
    return new FirebaseRemoteConfigProviderImpl(applicationModule.provideFlavorSetup());
  }

  /**
   * ApiModule receives the concrete implementation and returns the FirebaseRemoteConfigProvider
   * interface. Its only caller is injectSuperplayerApplication.
   */
  private FirebaseRemoteConfigProvider getFirebaseRemoteConfigProvider() {
    return ApiModule_ProvideFirebaseRemoteConfigProviderFactory.provideFirebaseRemoteConfigProvider(
        apiModule, getFirebaseRemoteConfigProviderImpl());
  }

  /**
   * Rebuilt on every call from the module's Application, so each screen that receives a
   * CommunicationRole gets a separate call into FlavorMetricsModule. Those screens include
   * PagePlansFragment, NowPlayingFragment, SuccessfulFragment, RatingPlaylistFragment,
   * SettingsActivity and each NowPlayingActivity-based screen.
   */
  private CommunicationRole getCommunicationRole() {
    return FlavorMetricsModule_ProvideCommunicationRoleFactory.provideCommunicationRole(
        flavorMetricsModule,
        ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * The old utils DeviceInfo, created with no arguments and then given the application context by
   * injectDeviceInfo. Every AccountRepository built by any child gets a fresh one from here.
   */
  private DeviceInfo getDeviceInfo() {
    DeviceInfo instance = DeviceInfo_Factory.newInstance();
    injectDeviceInfo(instance);
    return instance;
  }

  private PromotionUseCaseImpl getPromotionUseCaseImpl() {
    return new PromotionUseCaseImpl(
        providePromotionApiProvider.get(), provideAccountSingleCacheProvider.get());
  }

  /**
   * Each call builds a new PromotionUseCaseImpl over the scoped promotion API and account cache,
   * returned by the module as the interface. PromotionsPresenter, PagarMeCheckoutActivity,
   * PromotionDetailPresenter and the four promotion presenters each get their own.
   */
  private PromotionUseCase getPromotionUseCase() {
    return SmallWorkersModule_ProvidePromotionUseCaseFactory.providePromotionUseCase(
        smallWorkersModule, getPromotionUseCaseImpl());
  }

  /**
   * The module receives the flavor setup and two candidates, the plain
   * TrackMenuOptionsProviderImpl and the user-playlist provider, and returns one
   * TrackMenuOptionsProvider. Which candidate wins is decided inside SmallWorkersModule; both are
   * constructed on every call regardless.
   */
  private TrackMenuOptionsProvider getTrackMenuOptionsProvider() {
    return SmallWorkersModule_ProvideUserPlaylistMenuOptionsProviderFactory.provideUserPlaylistMenuOptionsProvider(
        smallWorkersModule,
        applicationModule.provideFlavorSetup(),
        new TrackMenuOptionsProviderImpl(),
        new UserPlaylistTrackMenuOptionsProvider());
  }

  /**
   * A new PlayerManagerImpl per call. Its player state provider and play-tracking use case are
   * scoped, so separately built managers work on the same two shared objects.
   */
  private PlayerManagerImpl getPlayerManagerImpl() {
    return new PlayerManagerImpl(
        ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
        providePlayerStateProvider.get(),
        providePlayTrackingUseCaseProvider.get());
  }

  /**
   * Wrapped by SmallWorkersModule as the PlayerManager interface; used by every
   * HandlePlayerUseCase, by OptionsPresenter and by PlaylistDetailPresenter.
   */
  private PlayerManager getPlayerManager() {
    return SmallWorkersModule_ProvidePlayerManagerUseCaseFactory.providePlayerManagerUseCase(
        smallWorkersModule, getPlayerManagerImpl());
  }

  private PlayApiImpl getPlayApiImpl() {
    return new PlayApiImpl(providePlayResourceProvider.get());
  }

  /**
   * A new PlayApiImpl over the scoped PlayResource on each call. TracksManager and the artist,
   * album, related-artist and user-playlist presenters each get their own.
   */
  private PlayApi getPlayApi() {
    return ApiModule_ProvidePlayApiFactory.providePlayApi(apiModule, getPlayApiImpl());
  }

  private UserApiImpl getUserApiImpl() {
    return new UserApiImpl(provideUserApiResourceProvider.get());
  }

  /**
   * A new UserApiImpl on each call over the shared UserApiResource. SetAudioQualityUseCase,
   * SetEmailMarketingUseCase and UserPlaylistUseCaseImpl use it.
   */
  private UserApi getUserApi() {
    return ApiModule_ProvideUserApiFactory.provideUserApi(apiModule, getUserApiImpl());
  }

  private UserPlaylistUseCaseImpl getUserPlaylistUseCaseImpl() {
    return new UserPlaylistUseCaseImpl(getUserApi());
  }

  /**
   * Each call builds its own UserApi chain. TrackPresenter, UserPlaylistEditHeaderPresenter,
   * AddPlaylistPresenter, YourPlaylistsPresenter and UserPlaylistDetailPresenter each receive a
   * separate UserPlaylistUseCase.
   */
  private UserPlaylistUseCase getUserPlaylistUseCase() {
    return SmallWorkersModule_ProvideUserPlaylistUseCaseFactory.provideUserPlaylistUseCase(
        smallWorkersModule, getUserPlaylistUseCaseImpl());
  }

  private FirebaseTrialNotificationScheduler getFirebaseTrialNotificationScheduler() {
    return new FirebaseTrialNotificationScheduler(
        ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * FirebaseTrialNotificationScheduler built with the application context and wrapped by the
   * module; every TrialUseCase in every child gets a new one.
   */
  private TrialNotificationScheduler getTrialNotificationScheduler() {
    return SmallWorkersModule_ProvideTrialNotificationSchedulerFactory.provideTrialNotificationScheduler(
        smallWorkersModule, getFirebaseTrialNotificationScheduler());
  }

  private SearchApiImpl getSearchApiImpl() {
    return new SearchApiImpl(provideSearchResourceProvider.get());
  }

  /**
   * A new SearchApiImpl per call. TopSearchPresenter and each of the four PlayableSearchPresenter
   * variants receive their own, all over the one SearchResource.
   */
  private SearchApi getSearchApi() {
    return ApiModule_ProvideSearchApiFactory.provideSearchApi(apiModule, getSearchApiImpl());
  }

  private ValidateCouponUseCaseImpl getValidateCouponUseCaseImpl() {
    return new ValidateCouponUseCaseImpl(provideUserApiResourceProvider.get());
  }

  /**
   * Coupon validation wraps the shared UserApiResource; rebuilt for each
   * SubscriptionByCouponPresenter.
   */
  private ValidateCouponUseCase getValidateCouponUseCase() {
    return SmallWorkersModule_ProvideValidateCouponUseCaseFactory.provideValidateCouponUseCase(
        smallWorkersModule, getValidateCouponUseCaseImpl());
  }

  private GetSubscriptionPartnersUseCaseImpl getGetSubscriptionPartnersUseCaseImpl() {
    return new GetSubscriptionPartnersUseCaseImpl(provideUserApiResourceProvider.get());
  }

  /**
   * Partner lookup also wraps the shared UserApiResource; one per SubscriptionByCouponPresenter.
   */
  private GetSubscriptionPartnersUseCase getGetSubscriptionPartnersUseCase() {
    return SmallWorkersModule_ProvideGetPartnersUseCaseFactory.provideGetPartnersUseCase(
        smallWorkersModule, getGetSubscriptionPartnersUseCaseImpl());
  }

  private DeviceInfoImpl getDeviceInfoImpl() {
    return new DeviceInfoImpl(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * Returns the domain-layer DeviceInfo interface, a different type from the old utils DeviceInfo
   * that getDeviceInfo() returns. DownloadPlaylistUseCase and OptionsPresenter each call it.
   */
  private fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo getDeviceInfo2() {
    return ApplicationModule_ProvideDeviceInfoFactory.provideDeviceInfo(
        applicationModule, getDeviceInfoImpl());
  }

  private PlaylistDownloaderImpl getPlaylistDownloaderImpl() {
    return new PlaylistDownloaderImpl(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * A new PlaylistDownloaderImpl with the application context per call; DownloadPlaylistUseCase is
   * the only user.
   */
  private PlaylistDownloader getPlaylistDownloader() {
    return CacheModule_ProvidePlaylistDownloaderFactory.providePlaylistDownloader(
        cacheModule, getPlaylistDownloaderImpl());
  }

  /**
   * The default UserPlaylistMenuOptionsProviderImpl passed through SmallWorkersModule; read by
   * UserPlaylistEditHeaderPresenter.
   */
  private UserPlaylistMenuOptionsProvider getUserPlaylistMenuOptionsProvider() {
    return SmallWorkersModule_ProvideUserPlaylistOptionsFactory.provideUserPlaylistOptions(
        smallWorkersModule, new UserPlaylistMenuOptionsProviderImpl());
  }

  /**
   * Assigns every provider field in dependency order. Dagger factories keep the provider objects
   * passed to create(), so each provider must be assigned before any line that passes it on.
   * Moving a line above its inputs would hand the factory a field that is still null.
   * DoubleCheck.provider makes a binding lazy and once-only per root: the first get() builds it
   * under a lock, and later calls return that object.
   */
  @SuppressWarnings("unchecked")
  private void initialize(ApplicationModule applicationModule, ApiModule apiModule, CacheModule cacheModule,
      SmallWorkersModule smallWorkersModule, FlavorMetricsModule flavorMetricsModule) {

    // Assigned first because AppWrapper, FirebaseMetrics, the location provider, DeviceInfo, the
    // interceptor, RetrofitFactory and SplPlayerLimiter capture it below.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModule);

    this.appWrapperProvider = AppWrapper_Factory.create(provideContextProvider);

    // Scoped: the first get() builds AppWrapper and then the cache. Every later reader, including
    // RealmAccountCache and the interceptor, sees that same object.
    this.provideAppInfoCacheProvider = DoubleCheck.provider(CacheModule_ProvideAppInfoCacheFactory.create(cacheModule, appWrapperProvider));

    // Needs the app info cache just assigned; left unscoped because the scoped account cache on
    // the next line is its only reader.
    this.realmAccountCacheProvider = RealmAccountCache_Factory.create(provideAppInfoCacheProvider);

    // Must precede the FirebaseMetrics and SplPlayerLimiter providers, which capture it, and every
    // child component read.
    this.provideAccountSingleCacheProvider = DoubleCheck.provider(CacheModule_ProvideAccountSingleCacheFactory.create(cacheModule, realmAccountCacheProvider));

    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModule);

    // Unscoped; FirebaseMetrics two lines down is its only consumer.
    this.provideCommunicationRoleProvider = FlavorMetricsModule_ProvideCommunicationRoleFactory.create(flavorMetricsModule, provideApplicationProvider);

    this.provideMetricsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideMetricsHelperFactory.create(applicationModule));

    // Takes the context, communication role, metrics helper and account cache, so all four must
    // already be assigned. It is built only when the scoped metrics manager is first read.
    this.firebaseMetricsProvider = FirebaseMetrics_Factory.create(provideContextProvider, provideCommunicationRoleProvider, provideMetricsHelperProvider, provideAccountSingleCacheProvider);

    this.splMetricsManagerProvider = SplMetricsManager_Factory.create(firebaseMetricsProvider);

    // Scoped end of the metrics chain. The application receives this object, and SplMetricsManager
    // and FirebaseMetrics are each constructed once, inside its first get().
    this.provideMetricsManagerProvider = DoubleCheck.provider(FlavorMetricsModule_ProvideMetricsManagerFactory.create(flavorMetricsModule, splMetricsManagerProvider));

    // Builds the reactive location provider from the context; unscoped, read once when the loader
    // below is first built.
    this.providerRxLocationProvider = SmallWorkersModule_ProviderRxLocationProviderFactory.create(smallWorkersModule, provideContextProvider);

    // One loader for the app: the location that BaseActivity has it load is the one the interceptor reads.
    this.currentLocationLoaderImplProvider = DoubleCheck.provider(CurrentLocationLoaderImpl_Factory.create(providerRxLocationProvider));

    // Unscoped wrapper over the scoped loader, so each read reaches the same loader instance; the
    // interceptor factory below captures it.
    this.provideLocationInMemoryProvider = SmallWorkersModule_ProvideLocationInMemoryFactory.create(smallWorkersModule, currentLocationLoaderImplProvider);

    // Needs the context; the interceptor factory on the next lines is its only reader.
    this.deviceInfoProvider = DeviceInfo_Factory.create(provideContextProvider);

    // All four inputs are assigned above. The interceptor built from them is passed to
    // RetrofitFactory below.
    this.superplayerInterceptorProvider = SuperplayerInterceptor_Factory.create(provideContextProvider, provideAppInfoCacheProvider, provideLocationInMemoryProvider, deviceInfoProvider);

    // Scoped, so RetrofitFactory and any later reader share one interceptor.
    this.provideInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideInterceptorFactory.create(apiModule, superplayerInterceptorProvider));

    // Captures the interceptor and context providers; unscoped because only the scoped Retrofit
    // provider reads it.
    this.retrofitFactoryProvider = RetrofitFactory_Factory.create(provideInterceptorProvider, provideContextProvider);

    // Scoped Retrofit. Every API provider from here on captures this provider, so this line must
    // stay above them.
    this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModule, retrofitFactoryProvider));

    // From here on, each API or service is a scoped binding. It is created from the one Retrofit
    // the first time it is requested; nothing here builds a network object during initialize().
    this.provideOldPlayApiProvider = DoubleCheck.provider(ApiModule_ProvideOldPlayApiFactory.create(apiModule, provideRetrofitProvider));

    this.provideAdsSpotApiProvider = DoubleCheck.provider(ApiModule_ProvideAdsSpotApiFactory.create(apiModule, provideRetrofitProvider));

    // Scoped AssetManager, read only by SetupLoaderImpl below.
    this.provideAssetManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAssetManagerFactory.create(applicationModule));

    this.setupLoaderImplProvider = SetupLoaderImpl_Factory.create(provideAssetManagerProvider);

    // Scoped SetupLoader; injectSuperplayerApplication hands this object to the application.
    this.provideSetupLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideSetupLoaderFactory.create(applicationModule, setupLoaderImplProvider));

    // Scoped Handler. Nothing in initialize() depends on it, but every child-built AccountCache
    // and DownloadedPlaylistCache does.
    this.provideRealmHandlerProvider = DoubleCheck.provider(CacheModule_ProvideRealmHandlerFactory.create(cacheModule));

    // Must come before SplPlayerLimiter below, which captures it.
    this.providePlayerStateProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerStateProviderFactory.create(applicationModule));

    // Scoped TelephonyManager for AccountRepository.
    this.provideTelephonyManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideTelephonyManagerFactory.create(applicationModule));

    // Scoped AccountsService used by every AccountRepository and CancelSubscriptionUseCase.
    this.provideAccountsServiceProvider = DoubleCheck.provider(ApiModule_ProvideAccountsServiceFactory.create(apiModule, provideRetrofitProvider));

    // The implementation is scoped on its own, and the interface binding on the next line is
    // scoped too. Both resolve to one object chain per root.
    this.playTrackingProviderUseCaseImplProvider = DoubleCheck.provider(PlayTrackingProviderUseCaseImpl_Factory.create());

    this.providePlayTrackingUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayTrackingUseCaseFactory.create(applicationModule, playTrackingProviderUseCaseImplProvider));

    this.providePromotionApiProvider = DoubleCheck.provider(ApiModule_ProvidePromotionApiFactory.create(apiModule, provideRetrofitProvider));

    // This cache and the First24HourCache provider next exist here only as inputs to
    // SplPlayerLimiter. Because a scoped provider captures them, each is read once, when the
    // limiter is first requested.
    this.providePlayerLimiterCacheProvider = CacheModule_ProvidePlayerLimiterCacheFactory.create(cacheModule);

    this.provideFirst24HourCacheProvider = CacheModule_ProvideFirst24HourCacheFactory.create(cacheModule);

    // Five inputs, all assigned above: context, account cache, player state, limiter cache and
    // first-24-hour cache.
    this.splPlayerLimiterProvider = DoubleCheck.provider(SplPlayerLimiter_Factory.create(provideContextProvider, provideAccountSingleCacheProvider, providePlayerStateProvider, providePlayerLimiterCacheProvider, provideFirst24HourCacheProvider));

    // PlayResource backs every PlayApiImpl from getPlayApi().
    this.providePlayResourceProvider = DoubleCheck.provider(ApiModule_ProvidePlayResourceFactory.create(apiModule, provideRetrofitProvider));

    // UserApiResource backs UserApiImpl and the coupon and partner use cases.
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

    // The listener factory is created inline and read only through this scoped provider, so one
    // DownloadProgressListenerImpl exists per root.
    this.provideDownloadedPlaylistRepositoryProvider = DoubleCheck.provider(CacheModule_ProvideDownloadedPlaylistRepositoryFactory.create(cacheModule, DownloadProgressListenerImpl_Factory.create()));

    // RadioService for TracksManager; like every API above it needs only Retrofit, so its position
    // after the others is free.
    this.provideRadioServiceProvider = DoubleCheck.provider(ApiModule_ProvideRadioServiceFactory.create(apiModule, provideRetrofitProvider));

    // OfflineService for DownloadService; last line, depending only on Retrofit.
    this.provideOfflineServiceProvider = DoubleCheck.provider(ApiModule_ProvideOfflineServiceFactory.create(apiModule, provideRetrofitProvider));
  }

  /**
   * Fills the application's five injected members through injectSuperplayerApplication.
   */
  @Override
  public void inject(SuperplayerApplication superplayerApplication) {
    injectSuperplayerApplication(superplayerApplication);
  }

  /**
   * Returns the scoped loader. Repeated calls return the same instance, which is built on the
   * first call if nothing requested it earlier.
   */
  @Override
  public CurrentLocationLoaderImpl currentLocationLoader() {
    return currentLocationLoaderImplProvider.get();
  }

  /**
   * Checks all six modules and creates a new ActivityComponentImpl. A null module throws
   * NullPointerException here rather than later inside a getter. Each call yields a separate child
   * with its own scoped Activity, AppCompatActivity and fragment-manager providers.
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
   * Same six checks as the activity variant. Each new FragmentComponentImpl gets its own scoped
   * support FragmentManager provider.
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
   * Checks the six modules, although BottomSheetDialogFragmentComponentImpl stores none of them.
   * The dialog's presenter is assembled only from root getters.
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
   * Each call makes a new child that keeps the view holder, navigator and small-workers modules.
   * It reads the activity from the view holder module on every use, with no scoping.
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
   * Of the six modules checked here, ServiceComponentImpl keeps only the small-workers one; the
   * service module itself is not stored.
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
   * Only the view module is supplied. ViewComponentImpl builds its own default
   * FlavorSmallWorkersModule and FlavorNavigatorModule.
   */
  @Override
  public ViewComponent plus(ViewModule viewModule) {
    Preconditions.checkNotNull(viewModule);
    return new ViewComponentImpl(viewModule);
  }

  /**
   * Returns the FlavorScreensComponent implementation. It keeps the navigator and small-workers
   * modules and builds one scoped Activity provider from the activity module.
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

  /**
   * Sets the preference-manager cache; getTracksRecorder calls it right after construction, so no
   * recorder leaves this class without it.
   */
  private TracksRecorder injectTracksRecorder(TracksRecorder recorder) {
    CachedModel_MembersInjector.injectCache(recorder,
        ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
    return recorder;
  }

  /**
   * Injection order is the account cache, the metrics manager, a new TracksRecorder, the scoped
   * setup loader, then a new remote config provider. Reading the scoped providers here is what
   * first builds the account cache and the whole metrics chain, if nothing requested them earlier.
   */
  private SuperplayerApplication injectSuperplayerApplication(
      SuperplayerApplication instance) {
    SuperplayerApplication_MembersInjector.injectSetAccountCache(
        instance, provideAccountSingleCacheProvider.get());
    SuperplayerApplication_MembersInjector.injectSetMetricsManager(
        instance, provideMetricsManagerProvider.get());
    SuperplayerApplication_MembersInjector.injectSetTracksRecorder(
        instance, getTracksRecorder());
    SuperplayerApplication_MembersInjector.injectSetSetupLoader(
        instance, provideSetupLoaderProvider.get());
    SuperplayerApplication_MembersInjector.injectSetFirebaseRemoteConfigProvider(
        instance, getFirebaseRemoteConfigProvider());
    return instance;
  }

  /**
   * Gives the old DeviceInfo the application context after its no-argument construction.
   */
  private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
    DeviceInfo_MembersInjector.injectContext(
        instance, ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    return instance;
  }

  /**
   * Child for custom views such as OfflineSwitch. plus(ViewModule) supplies only the view module,
   * so both flavor modules are defaults created here.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * A default module created per ViewComponentImpl, not passed in, so flavor customisations
     * supplied to other children do not reach views.
     */
    private final FlavorSmallWorkersModule flavorSmallWorkersModule = new FlavorSmallWorkersModule();

    private final ViewModule viewModule;

    private final FlavorNavigatorModule flavorNavigatorModule;

    /**
     * Stores the view module, which supplies the Activity for SuperplayerConversionNavigator.
     */
    private ViewComponentImpl(ViewModule viewModuleParam) {
      this.viewModule = viewModuleParam;
      this.flavorNavigatorModule = new FlavorNavigatorModule();
    }

    /**
     * A new DownloadedPlaylistCache on the root's shared Handler, made on each call.
     */
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(DaggerApplicationComponent.this.provideRealmHandlerProvider.get());
    }

    /**
     * Wraps a fresh cache, so each repository from here has its own cache object.
     */
    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    /**
     * FeatureValidatorUseCaseImpl takes the shared account cache, a fresh downloaded-playlist
     * repository and the CacheModule first-24-hour cache. Every child component repeats this same
     * three-input construction.
     */
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }

    /**
     * The flavor module turns the implementation into the FeatureValidatorUseCase interface.
     */
    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }

    /**
     * Reads the Activity from the view module on each call, not from a scoped provider.
     */
    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      return new SuperplayerConversionNavigator(ViewModule_ProvideActivityFactory.provideActivity(viewModule), DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
    }

    private ConversionNavigator getConversionNavigator() {
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }

    @Override
    public void inject(OfflineSwitch os) {
      injectOfflineSwitch(os);
    }

    /**
     * Sets the preferences cache, the feature validator, then the conversion navigator. Each
     * OfflineSwitch gets its own validator and navigator.
     */
    private OfflineSwitch injectOfflineSwitch(OfflineSwitch instance) {
      OfflineSwitch_MembersInjector.injectSetPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      OfflineSwitch_MembersInjector.injectSetFeatureValidator(instance, getFeatureValidatorUseCase());
      OfflineSwitch_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
      return instance;
    }
  }

  /**
   * Child for the cancel and change-subscription flows, the subscription info screen and the
   * splash welcome fragment. It repeats the old account stack locally (AccountRepository,
   * LocationLoader, LocationCache, AccountCache), so every request builds fresh objects over the
   * root's shared singletons.
   */
  private final class FlavorScreensComponentImpl implements FlavorScreensComponent {
    private final FlavorNavigatorModule flavorNavigatorModule;

    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    /**
     * Scoped per FlavorScreensComponentImpl, so every SplSubscriptionNavigator built by one
     * component shares its Activity.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * The api, cache and mappers modules are only forwarded to initialize(), which itself reads
     * just the activity module.
     */
    private FlavorScreensComponentImpl(
        ActivityModule activityModuleParam,
        FlavorApiModule flavorApiModuleParam,
        FlavorCacheModule flavorCacheModuleParam,
        FlavorMappersModule flavorMappersModuleParam,
        FlavorNavigatorModule flavorNavigatorModuleParam,
        FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
      this.flavorNavigatorModule = flavorNavigatorModuleParam;
      initialize(
          activityModuleParam,
          flavorApiModuleParam,
          flavorCacheModuleParam,
          flavorMappersModuleParam,
          flavorNavigatorModuleParam,
          flavorSmallWorkersModuleParam);
    }

    /**
     * PermissionUtils is rebuilt from the application context on each call; each AccountRepository
     * receives one directly and another inside its LocationLoader.
     */
    private PermissionUtils getPermissionUtils() {
      return new PermissionUtils(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * FeaturesCache is rebuilt per call; each BaseActivity and each LocationLoader gets its own.
     */
    private FeaturesCache getFeaturesCache() {
      return new FeaturesCache(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * A new LocationLoader per call, with the preference-manager cache injected before it is
     * returned. Each activity and each AccountRepository gets its own loader.
     */
    private LocationLoader getLocationLoader() {
      return injectLocationLoader(LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule), getPermissionUtils(), getFeaturesCache()));
    }

    /**
     * A new AccountCache on the root's shared Handler per call.
     */
    private AccountCache getAccountCache() {
      return new AccountCache(DaggerApplicationComponent.this.provideRealmHandlerProvider.get());
    }

    /**
     * A new LocationCache, given the preference-manager cache by member injection before
     * LocationProvider receives it.
     */
    private LocationCache getLocationCache() {
      return injectLocationCache(LocationCache_Factory.newInstance());
    }

    private LocationProvider getLocationProvider() {
      return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule), getLocationCache());
    }

    /**
     * Builds a fresh AccountRepository from ten constructor inputs. Four are new: AccountCache,
     * LocationProvider, old DeviceInfo and PermissionUtils. Five are shared or module lookups: the
     * CacheModule preferences cache, TelephonyManager, account single cache, AccountsService and
     * the flavor account worker. Its LocationLoader is then injected, so two calls never return
     * the same repository.
     */
    private AccountRepository getAccountRepository() {
      return injectAccountRepository(AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule), getAccountCache(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule), getLocationProvider(), getDeviceInfo(), DaggerApplicationComponent.this.provideTelephonyManagerProvider.get(), getPermissionUtils(), provideAccountSingleCacheProvider.get(), provideAccountsServiceProvider.get(), flavorSmallWorkersModule.provideAccountWorker()));
    }

    /**
     * Gets its own AccountRepository in addition to the shared account cache and AccountsService.
     */
    private CancelSubscriptionUseCase getCancelSubscriptionUseCase() {
      return new CancelSubscriptionUseCase(provideAccountSingleCacheProvider.get(), getAccountRepository(), provideAccountsServiceProvider.get());
    }

    /**
     * Builds another AccountRepository; SuggestionRepository also takes the shared Retrofit and
     * player state.
     */
    private SuggestionRepository getSuggestionRepository() {
      return new SuggestionRepository(provideRetrofitProvider.get(), getAccountRepository(), providePlayerStateProvider.get());
    }

    /**
     * A new SuggestedPlaylistsCache with the preference-manager cache injected.
     */
    private SuggestedPlaylistsCache getSuggestedPlaylistsCache() {
      return injectSuggestedPlaylistsCache(SuggestedPlaylistsCache_Factory.newInstance());
    }

    /**
     * The shared Retrofit reaches this repository twice, once inside SuggestionRepository and once
     * directly, along with a new suggested-playlists cache.
     */
    private CancellationFlowRepositoryImpl getCancellationFlowRepositoryImpl() {
      return new CancellationFlowRepositoryImpl(getSuggestionRepository(), provideRetrofitProvider.get(), getSuggestedPlaylistsCache());
    }

    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(DaggerApplicationComponent.this.provideRealmHandlerProvider.get());
    }

    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    /**
     * Uses this component's scoped Activity and the shared account cache.
     */
    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      return new SplSubscriptionNavigator(provideActivityProvider.get(), provideAccountSingleCacheProvider.get());
    }

    /**
     * The flavor module returns the SplSubscriptionNavigator as a SubscriptionNavigator.
     */
    private SubscriptionNavigator getSubscriptionNavigator() {
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }

    /**
     * A new ApplicationCache from the application context per call.
     */
    private ApplicationCache getApplicationCache() {
      return new ApplicationCache(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * Takes the preference manager from the outer application module and its own new
     * ApplicationCache.
     */
    private CommunicationRoleMigration getCommunicationRoleMigration() {
      return new CommunicationRoleMigration(ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule), getApplicationCache());
    }

    /**
     * Builds yet another ApplicationCache and another AccountRepository.
     */
    private PreferencesToRealmMigration getPreferencesToRealmMigration() {
      return new PreferencesToRealmMigration(getApplicationCache(), getAccountRepository());
    }

    /**
     * Uses the scoped access-token API and the same app info cache object the interceptor holds.
     */
    private FetchAppTokenUseCase getFetchAppTokenUseCase() {
      return new FetchAppTokenUseCase(provideAccessTokenApiProvider.get(), provideAppInfoCacheProvider.get());
    }

    /**
     * Only the activity module is used; it becomes this component's scoped Activity provider.
     */
    private void initialize(
        final ActivityModule activityModuleParam,
        final FlavorApiModule flavorApiModuleParam,
        final FlavorCacheModule flavorCacheModuleParam,
        final FlavorMappersModule flavorMappersModuleParam,
        final FlavorNavigatorModule flavorNavigatorModuleParam,
        final FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.provideActivityProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    /**
     * Each public inject method delegates to a private injector that fills the object in place;
     * the returned reference is not used by the caller.
     */
    @Override
    public void inject(BaseCancelFlowActivity activity) {
      injectBaseCancelFlowActivity(activity);
    }

    @Override
    public void inject(BaseSuggestionPlaylistsFragment fragment) {
      injectBaseSuggestionPlaylistsFragment(fragment);
    }

    @Override
    public void inject(CancelOptionsActivity cancelOptionsActivity) {
      injectCancelOptionsActivity(cancelOptionsActivity);
    }

    @Override
    public void inject(ChangeSubscriptionActivity changeSubscriptionActivity) {
      injectChangeSubscriptionActivity(changeSubscriptionActivity);
    }

    @Override
    public void inject(ChangeSubscriptionFragment fragment) {
      injectChangeSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SplSubscriptionInfoActivity splSubscriptionInfoActivity) {
      injectSplSubscriptionInfoActivity(splSubscriptionInfoActivity);
    }

    @Override
    public void inject(SplashWelcomeFragment splashWelcomeFragment) {
      injectSplashWelcomeFragment(splashWelcomeFragment);
    }

    /**
     * Sets the preference-manager cache through the shared CachedModel_MembersInjector, the same
     * base injection LocationCache and the rating caches receive.
     */
    private LocationLoader injectLocationLoader(LocationLoader instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
      return instance;
    }

    private LocationCache injectLocationCache(LocationCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
      return instance;
    }

    /**
     * The location loader is a member, not a constructor argument, so it is set here after
     * construction.
     */
    private AccountRepository injectAccountRepository(AccountRepository instance) {
      CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      return instance;
    }

    /**
     * Base-class members first, then the flow members. The activity and its
     * CancelSubscriptionUseCase each get a separate AccountRepository, two in all, plus a new
     * CancelFlowManager not shared with any other screen.
     */
    private BaseCancelFlowActivity injectBaseCancelFlowActivity(BaseCancelFlowActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      BaseCancelFlowActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      BaseCancelFlowActivity_MembersInjector.injectCancelFlowManager(instance, new CancelFlowManager());
      BaseCancelFlowActivity_MembersInjector.injectCancelSubscriptionUseCase(instance, getCancelSubscriptionUseCase());
      return instance;
    }

    private SuggestedPlaylistsCache injectSuggestedPlaylistsCache(SuggestedPlaylistsCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(DaggerApplicationComponent.this.applicationModule));
      return instance;
    }

    /**
     * Wires a new CancellationFlowRepositoryImpl, which itself builds one AccountRepository
     * through SuggestionRepository.
     */
    private BaseSuggestionPlaylistsFragment injectBaseSuggestionPlaylistsFragment(BaseSuggestionPlaylistsFragment instance) {
      BaseSuggestionPlaylistsFragment_MembersInjector.injectCancellationFlowRepository(instance, getCancellationFlowRepositoryImpl());
      return instance;
    }

    /**
     * Base members and a new CancelFlowManager separate from the one any BaseCancelFlowActivity
     * holds.
     */
    private CancelOptionsActivity injectCancelOptionsActivity(CancelOptionsActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      CancelOptionsActivity_MembersInjector.injectCancelFlowManager(instance, new CancelFlowManager());
      return instance;
    }

    /**
     * Base members, then OneFragmentSubscriptionActivity's account repository, then a
     * downloaded-playlist repository.
     */
    private ChangeSubscriptionActivity injectChangeSubscriptionActivity(
        ChangeSubscriptionActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      ChangeSubscriptionActivity_MembersInjector.injectDownloadPlayListRepository(instance, getDownloadedPlaylistRepository());
      return instance;
    }

    /**
     * The plans provider comes straight from the flavor navigator module on each injection.
     */
    private ChangeSubscriptionFragment injectChangeSubscriptionFragment(
        ChangeSubscriptionFragment instance) {
      ChangeSubscriptionFragment_MembersInjector.injectPlanUseCase(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
      return instance;
    }

    /**
     * Gets the shared account cache and a SubscriptionNavigator over this component's Activity.
     */
    private SplSubscriptionInfoActivity injectSplSubscriptionInfoActivity(
        SplSubscriptionInfoActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      BaseSubscriptionInfoActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      SplSubscriptionInfoActivity_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    /**
     * Order: app cache, the two migrations, account repository, token use case. One fragment ends
     * up holding three ApplicationCache objects: one direct and one in each migration. It also
     * holds two AccountRepository objects, one in PreferencesToRealmMigration and one direct.
     */
    private SplashWelcomeFragment injectSplashWelcomeFragment(SplashWelcomeFragment instance) {
      SplashWelcomeFragment_MembersInjector.injectAppCache(instance, getApplicationCache());
      SplashWelcomeFragment_MembersInjector.injectCommunicationRoleMigration(instance, getCommunicationRoleMigration());
      SplashWelcomeFragment_MembersInjector.injectPreferencesToRealmMigration(instance, getPreferencesToRealmMigration());
      SplashWelcomeFragment_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      SplashWelcomeFragment_MembersInjector.injectFetchTokenUseCase(instance, getFetchAppTokenUseCase());
      return instance;
    }
  }

  /**
   * Child for PlayerService, DownloadService and TrialRulerJobService. It rebuilds repositories
   * per request over the root's singletons, like the other children.
   */
  private final class ServiceComponentImpl implements ServiceComponent {
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;
    
    /**
     * Of the six modules only the small-workers one is kept; the rest are dropped after plus() has
     * null-checked them.
     */
    private ServiceComponentImpl(ServiceModule serviceModuleParam,
        FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam,
        FlavorMappersModule flavorMappersModuleParam,
        FlavorNavigatorModule flavorNavigatorModuleParam,
        FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
    }
    
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }
    
    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }
    
    /**
     * Created with no arguments, then given seven members by injectTracksManager before it is
     * returned.
     */
    private TracksManager getTracksManager() {
      TracksManager instance = TracksManager_Factory.newInstance();
      injectTracksManager(instance);
      return instance;
    }
    
    private AccountCache getAccountCache() {
      return new AccountCache(provideRealmHandlerProvider.get());
    }
    
    private LocationCache getLocationCache() {
      LocationCache instance = LocationCache_Factory.newInstance();
      injectLocationCache(instance);
      return instance;
    }
    
    private LocationProvider getLocationProvider() {
      return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLocationCache());
    }
    
    private PermissionUtils getPermissionUtils() {
      return new PermissionUtils(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }
    
    private FeaturesCache getFeaturesCache() {
      return new FeaturesCache(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }
    
    private LocationLoader getLocationLoader() {
      LocationLoader instance = LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPermissionUtils(), getFeaturesCache());
      injectLocationLoader(instance);
      return instance;
    }
    
    /**
     * Same ten-input construction as in the other children, followed by injection of a new
     * LocationLoader.
     */
    private AccountRepository getAccountRepository() {
      AccountRepository instance = AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getAccountCache(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getLocationProvider(), DaggerApplicationComponent.this.getDeviceInfo(), provideTelephonyManagerProvider.get(), getPermissionUtils(), provideAccountSingleCacheProvider.get(), provideAccountsServiceProvider.get(), flavorSmallWorkersModule.provideAccountWorker());
      injectAccountRepository(instance);
      return instance;
    }
    
    /**
     * Loved and hated repositories each build their own AccountRepository over the shared
     * Retrofit.
     */
    private LovedMusicsRepository getLovedMusicsRepository() {
      return new LovedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }
    
    private HatedMusicsRepository getHatedMusicsRepository() {
      return new HatedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }
    
    /**
     * Builds fresh loved and hated repositories, two more AccountRepository objects, separate from
     * the ones PlayerService also receives directly.
     */
    private LoveHateManager getLoveHateManager() {
      return new LoveHateManager(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLovedMusicsRepository(), getHatedMusicsRepository());
    }
    
    /**
     * The flavor module receives the root's single SplPlayerLimiter, so the service and the
     * fragments that also take a limiter work with the same instance.
     */
    private PlayerLimiter getPlayerLimiter() {
      return FlavorSmallWorkersModule_ProvidePlayerLimiterFactory.providePlayerLimiter(flavorSmallWorkersModule, splPlayerLimiterProvider.get());
    }
    
    /**
     * A new PlayerPromotionListenerImpl per call, passed through the flavor module.
     */
    private PlayerPromotionListener getPlayerPromotionListener() {
      return FlavorSmallWorkersModule_ProvidePromotionListenerFactory.providePromotionListener(flavorSmallWorkersModule, new PlayerPromotionListenerImpl());
    }
    
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }
    
    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }
    
    /**
     * Builds an AccountRepository and a DownloadedPlaylistRepository for DownloadService.
     */
    private FavoriteRepository getFavoriteRepository() {
      return new FavoriteRepository(provideRetrofitProvider.get(), getAccountRepository(), getDownloadedPlaylistRepository());
    }
    
    /**
     * Five inputs: account cache, a new AccountRepository, the subscriptions API, a new trial
     * notification scheduler and the CacheModule trial cache.
     */
    private TrialUseCase getTrialUseCase() {
      return new TrialUseCase(provideAccountSingleCacheProvider.get(), getAccountRepository(), provideSubscriptionsApiProvider.get(), DaggerApplicationComponent.this.getTrialNotificationScheduler(), CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule));
    }
    
    /**
     * The three inject methods here delegate to private injectors that fill each service in place.
     */
    @Override
    public void inject(PlayerService playerService) {
      injectPlayerService(playerService);
    }
    
    @Override
    public void inject(DownloadService downloadService) {
      injectDownloadService(downloadService);
    }
    
    @Override
    public void inject(TrialRulerJobService trialRulerJobService) {
      injectTrialRulerJobService(trialRulerJobService);
    }
    
    /**
     * Seven members in order. The downloaded-playlist repository wraps a new
     * DownloadedPlaylistCache on the shared Handler. The separate DownloadedPlaylistCache member
     * comes from the CacheModule call instead.
     */
    private TracksManager injectTracksManager(TracksManager instance) {
      TracksManager_MembersInjector.injectApplication(instance, provideSuperplayerApplicationProvider.get());
      TracksManager_MembersInjector.injectRadioService(instance, provideRadioServiceProvider.get());
      TracksManager_MembersInjector.injectPlayApi(instance, DaggerApplicationComponent.this.getPlayApi());
      TracksManager_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      TracksManager_MembersInjector.injectInfoCache(instance, provideAppInfoCacheProvider.get());
      TracksManager_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      TracksManager_MembersInjector.injectDownloadedPlaylistCache(instance, CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
      return instance;
    }
    
    private LocationCache injectLocationCache(LocationCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }
    
    private LocationLoader injectLocationLoader(LocationLoader instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }
    
    private AccountRepository injectAccountRepository(AccountRepository instance) {
      CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      return instance;
    }
    
    /**
     * Fourteen members. One PlayerService gets four AccountRepository objects (two in
     * LoveHateManager and one each in the directly injected loved and hated repositories) and
     * three DownloadedPlaylistRepository objects (TracksManager, direct, feature validator). It
     * also gets a new TracksRecorder. Player state, play tracking and the limiter underneath are
     * the root's shared ones. The accountRepository member receives the account single cache.
     */
    private PlayerService injectPlayerService(PlayerService instance) {
      PlayerService_MembersInjector.injectTracksManager(instance, getTracksManager());
      PlayerService_MembersInjector.injectLoveHateManager(instance, getLoveHateManager());
      PlayerService_MembersInjector.injectLovedMusicsRepository(instance, getLovedMusicsRepository());
      PlayerService_MembersInjector.injectHatedMusicsRepository(instance, getHatedMusicsRepository());
      PlayerService_MembersInjector.injectTracksRecorder(instance, DaggerApplicationComponent.this.getTracksRecorder());
      PlayerService_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      PlayerService_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      PlayerService_MembersInjector.injectAccountRepository(instance, provideAccountSingleCacheProvider.get());
      PlayerService_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      PlayerService_MembersInjector.injectFirst24HourCache(instance, CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
      PlayerService_MembersInjector.injectPlayerLimiter(instance, getPlayerLimiter());
      PlayerService_MembersInjector.injectPlayTrackingUseCase(instance, providePlayTrackingUseCaseProvider.get());
      PlayerService_MembersInjector.injectPromotionListener(instance, getPlayerPromotionListener());
      PlayerService_MembersInjector.injectFeatureValidatorUseCase(instance, getFeatureValidatorUseCase());
      return instance;
    }
    
    /**
     * The progress listener is the root's scoped one, the same object the view holders receive.
     * The two DownloadedPlaylistRepository objects here, one direct and one inside
     * FavoriteRepository, are separate.
     */
    private DownloadService injectDownloadService(DownloadService instance) {
      DownloadService_MembersInjector.injectApiService(instance, provideOfflineServiceProvider.get());
      DownloadService_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      DownloadService_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      DownloadService_MembersInjector.injectFavoriteRepository(instance, getFavoriteRepository());
      DownloadService_MembersInjector.injectDownloadProgressListener(instance, provideDownloadedPlaylistRepositoryProvider.get());
      return instance;
    }
    
    /**
     * Only a TrialUseCase, which carries its own AccountRepository and scheduler.
     */
    private TrialRulerJobService injectTrialRulerJobService(TrialRulerJobService instance) {
      TrialRulerJobService_MembersInjector.injectSetTrialUseCase(instance, getTrialUseCase());
      return instance;
    }
  }

  /**
   * Child for view holders. The Activity and AppCompatActivity come from the view holder module on
   * every call, so none of the bindings built here are scoped.
   */
  private final class ViewHolderComponentImpl implements ViewHolderComponent {
    private final ViewHolderModule viewHolderModule;
    
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;
    
    private final FlavorNavigatorModule flavorNavigatorModule;
    
    private ViewHolderComponentImpl(ViewHolderModule viewHolderModuleParam,
        FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam,
        FlavorMappersModule flavorMappersModuleParam,
        FlavorNavigatorModule flavorNavigatorModuleParam,
        FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.viewHolderModule = viewHolderModuleParam;
      this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
      this.flavorNavigatorModule = flavorNavigatorModuleParam;
    }
    
    /**
     * A new DownloadedPlaylistCache on the shared Handler per call.
     */
    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }
    
    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }
    
    /**
     * Same three-input feature-validator construction as in the other children.
     */
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }
    
    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }
    
    /**
     * A new HandlePlayerUseCase over a new PlayerManager from the root and a new feature
     * validator.
     */
    private HandlePlayerUseCase getHandlePlayerUseCase() {
      return new HandlePlayerUseCase(DaggerApplicationComponent.this.getPlayerManager(), getFeatureValidatorUseCase());
    }
    
    /**
     * Shared account cache and love/hate API.
     */
    private LoveHateUseCase getLoveHateUseCase() {
      return new LoveHateUseCase(provideAccountSingleCacheProvider.get(), provideLoveHateApiProvider.get());
    }
    
    /**
     * Seven inputs. The presenter builds two FeatureValidatorUseCase objects, one direct and one
     * inside HandlePlayerUseCase. Injecting TrackViewHolder then adds a third, set straight on the
     * holder.
     */
    private TrackPresenter getTrackPresenter() {
      return new TrackPresenter(provideAccountSingleCacheProvider.get(), CacheModule_ProvideTrialCacheFactory.provideTrialCache(cacheModule), getHandlePlayerUseCase(), getLoveHateUseCase(), getFeatureValidatorUseCase(), DaggerApplicationComponent.this.getTrackMenuOptionsProvider(), DaggerApplicationComponent.this.getUserPlaylistUseCase());
    }
    
    /**
     * Activity read from the view holder module each time.
     */
    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      return new SuperplayerConversionNavigator(ViewHolderModule_ProvideActivityFactory.provideActivity(viewHolderModule), provideAccountSingleCacheProvider.get());
    }
    
    private ConversionNavigator getConversionNavigator() {
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }
    
    /**
     * Activity read from the view holder module each time, paired with the shared account cache.
     */
    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      return new SplSubscriptionNavigator(ViewHolderModule_ProvideActivityFactory.provideActivity(viewHolderModule), provideAccountSingleCacheProvider.get());
    }
    
    private SubscriptionNavigator getSubscriptionNavigator() {
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }
    
    /**
     * Wraps the CacheModule downloaded-playlist cache.
     */
    private DownloadStatusSetter getDownloadStatusSetter() {
      return new DownloadStatusSetter(CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
    }

        /**
         * Uses the root's getUserApi() and a new feature validator.
         */
        private SetAudioQualityUseCase getSetAudioQualityUseCase() {
            return new SetAudioQualityUseCase(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    getUserApi(),
                    getFeatureValidatorUseCase());
        }

        /**
         * AppCompatActivity from the view holder module plus the shared player state.
         */
        private ShareUtils getShareUtils() {
            return new ShareUtils(ViewHolderModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(viewHolderModule),
                    providePlayerStateProvider.get());
        }

        /**
         * Gets a new UserPlaylistUseCase and the default menu options provider from the root.
         */
        private UserPlaylistEditHeaderPresenter getUserPlaylistEditHeaderPresenter() {
            return new UserPlaylistEditHeaderPresenter(getUserPlaylistUseCase(),
                    getUserPlaylistMenuOptionsProvider());
        }

        /**
         * Only the shared player state.
         */
        private PromotionDetailListenViewHolderPresenter getPromotionDetailListenViewHolderPresenter() {
            return new PromotionDetailListenViewHolderPresenter(providePlayerStateProvider.get());
        }

        /**
         * Four inputs: three CacheModule lookups and the shared playlists API.
         */
        private GetPlaylistUseCase getGetPlaylistUseCase() {
            return new GetPlaylistUseCase(CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
                    providePlaylistsApiProvider.get(),
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
                    CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
        }

        /**
         * Combines a new GetPlaylistUseCase with a new FavoritesUseCase.
         */
        private FetchAndFavoritePlaylistUseCaseImpl getFetchAndFavoritePlaylistUseCaseImpl() {
            return new FetchAndFavoritePlaylistUseCaseImpl(getGetPlaylistUseCase(),
                    getFavoritesUseCase());
        }

        private FetchAndFavoritePlaylistUseCase getFetchAndFavoritePlaylistUseCase() {
            return FlavorSmallWorkersModule_ProvideFetchAndFavoritePlaylistUseCaseFactory.provideFetchAndFavoritePlaylistUseCase(flavorSmallWorkersModule, getFetchAndFavoritePlaylistUseCaseImpl());
        }

        /**
         * Its own GetPlaylistUseCase and the AppCompatActivity from the view holder module.
         */
        private FetchAndDownloadPlaylistUseCaseImpl getFetchAndDownloadPlaylistUseCaseImpl() {
            return new FetchAndDownloadPlaylistUseCaseImpl(getGetPlaylistUseCase(),
                    ViewHolderModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(viewHolderModule));
        }

        private FetchAndDownloadPlaylistUseCase getFetchAndDownloadPlaylistUseCase() {
            return FlavorSmallWorkersModule_ProvideFetchAndDownloadPlaylistUseCaseFactory.provideFetchAndDownloadPlaylistUseCase(flavorSmallWorkersModule, getFetchAndDownloadPlaylistUseCaseImpl());
        }

        /**
         * Each handler gets two GetPlaylistUseCase objects, one per fetch use case. It also gets a
         * FavoritesUseCase, a feature validator and a conversion navigator, all new per handler.
         */
        private HighlightActionHandlerImpl getHighlightActionHandlerImpl() {
            return new HighlightActionHandlerImpl(ViewHolderModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(viewHolderModule),
                    getFetchAndFavoritePlaylistUseCase(),
                    getFetchAndDownloadPlaylistUseCase(),
                    getFeatureValidatorUseCase(),
                    getConversionNavigator());
        }

        /**
         * Passed through the flavor module as the HighlightActionHandler interface.
         */
        private HighlightActionHandler getHighlightActionHandler() {
            return FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory.provideHighlightActionHandler(flavorSmallWorkersModule, getHighlightActionHandlerImpl());
        }

        /**
         * The six inject methods delegate to private injectors that fill each view holder in
         * place.
         */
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
         * Presenter first, then the validator and the two navigators.
         */
        private TrackViewHolder injectTrackViewHolder(TrackViewHolder instance) {
            TrackViewHolder_MembersInjector.injectSetPresenter(instance, getTrackPresenter());
            TrackViewHolder_MembersInjector.injectSetFeatureValidator(instance, getFeatureValidatorUseCase());
            TrackViewHolder_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
            TrackViewHolder_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            return instance;
        }

        /**
         * Presenter, downloaded repository, the root's shared progress listener, both navigators,
         * then share utils.
         */
        private OptionsViewHolder injectOptionsViewHolder(OptionsViewHolder instance) {
            OptionsViewHolder_MembersInjector.injectSetPresenter(instance, getOptionsPresenter());
            OptionsViewHolder_MembersInjector.injectSetDownloadedRepository(instance, getDownloadedPlaylistRepository());
            OptionsViewHolder_MembersInjector.injectSetDownloadProgressListener(instance, provideDownloadedPlaylistRepositoryProvider.get());
            OptionsViewHolder_MembersInjector.injectSetSubscriptionNavigator(instance, getSubscriptionNavigator());
            OptionsViewHolder_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
            OptionsViewHolder_MembersInjector.injectSetShareUtils(instance, getShareUtils());
            return instance;
        }

        /**
         * Only the edit-header presenter.
         */
        private UserPlaylistEditHeaderViewHolder injectUserPlaylistEditHeaderViewHolder(UserPlaylistEditHeaderViewHolder instance) {
            UserPlaylistEditHeaderViewHolder_MembersInjector.injectSetPresenter(instance, getUserPlaylistEditHeaderPresenter());
            return instance;
        }

        /**
         * Only the listen presenter, which holds the shared player state.
         */
        private PromotionDetailListenViewHolder injectPromotionDetailListenViewHolder(PromotionDetailListenViewHolder instance) {
            PromotionDetailListenViewHolder_MembersInjector.injectSetPresenter(instance, getPromotionDetailListenViewHolderPresenter());
            return instance;
        }

        /**
         * A plain new PlayableViewHolderPresenter, the shared play-tracking use case, a new
         * downloaded repository and the shared progress listener.
         */
        private PlayableViewHolder injectPlayableViewHolder(PlayableViewHolder instance) {
            PlayableViewHolder_MembersInjector.injectSetPresenter(instance, new PlayableViewHolderPresenter());
            PlayableViewHolder_MembersInjector.injectSetPlayTrackingProviderUseCase(instance, providePlayTrackingUseCaseProvider.get());
            PlayableViewHolder_MembersInjector.injectSetDownloadedRepository(instance, getDownloadedPlaylistRepository());
            PlayableViewHolder_MembersInjector.injectSetDownloadProgressListener(instance, provideDownloadedPlaylistRepositoryProvider.get());
            return instance;
        }

        /**
         * Only the action handler from getHighlightActionHandler().
         */
        private HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder injectHighlightsBtsButtonViewHolder(HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder instance) {
            HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector.injectActionHandler(instance, getHighlightActionHandler());
            return instance;
        }

        /**
         * Six inputs, mostly CacheModule and shared lookups, plus a new DownloadStatusSetter and
         * the shared favorites API.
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
         * Seven inputs. It builds its own FavoritesUseCase, so OptionsPresenter ends up holding
         * two.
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
         * Ten inputs. One presenter holds two FavoritesUseCase (direct and in
         * DownloadPlaylistUseCase) and two FeatureValidatorUseCase (in SetAudioQualityUseCase and
         * direct). It also holds two domain DeviceInfo objects (direct and in
         * DownloadPlaylistUseCase) and a new PlayerManager.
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

    /**
     * Child for AddToPlaylistDialog. It stores none of the modules it is given and builds
     * everything from root getters.
     */
    private final class BottomSheetDialogFragmentComponentImpl implements BottomSheetDialogFragmentComponent {
        private BottomSheetDialogFragmentComponentImpl(FragmentModule fragmentModuleParam, FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam, FlavorMappersModule flavorMappersModuleParam, FlavorNavigatorModule flavorNavigatorModuleParam, FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
        }

        /**
         * A new AddPlaylistPresenter over a new UserPlaylistUseCase from the root.
         */
        private AddPlaylistPresenter getAddPlaylistPresenter() {
            return new AddPlaylistPresenter(getUserPlaylistUseCase());
        }

        /**
         * Delegates to the private injector, which fills the dialog in place.
         */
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
     * Child for fragments and dialogs across search, checkout, subscription, account, highlights,
     * promotions and now-playing. It keeps the fragment, navigator and small-workers modules and
     * rebuilds most collaborators per request.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
        private final FragmentModule fragmentModule;

        private final FlavorNavigatorModule flavorNavigatorModule;

        private final FlavorSmallWorkersModule flavorSmallWorkersModule;

        /**
         * Scoped per FragmentComponentImpl, so every MusicListAdapter from one component gets the
         * same support FragmentManager.
         */
        private Provider<FragmentManager> provideSupportFragmentManagerProvider;

        /**
         * Assigns the kept modules, then initialize() builds the fragment-manager provider from
         * the fragment module.
         */
        private FragmentComponentImpl(FragmentModule fragmentModuleParam, FlavorApiModule flavorApiModuleParam, FlavorCacheModule flavorCacheModuleParam, FlavorMappersModule flavorMappersModuleParam, FlavorNavigatorModule flavorNavigatorModuleParam, FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
            this.flavorNavigatorModule = flavorNavigatorModuleParam;
            this.flavorSmallWorkersModule = flavorSmallWorkersModuleParam;
            this.fragmentModule = fragmentModuleParam;
            initialize(fragmentModuleParam, flavorApiModuleParam, flavorCacheModuleParam, flavorMappersModuleParam, flavorNavigatorModuleParam, flavorSmallWorkersModuleParam);
        }

        /**
         * The default SuperplayerCheckoutCreditCardListProvider, passed through the flavor
         * navigator module.
         */
        private CheckoutCreditCardListProvider getCheckoutCreditCardListProvider() {
            return FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory.provideCheckoutCreditCardListProvider(flavorNavigatorModule, new SuperplayerCheckoutCreditCardListProvider());
        }

        /**
         * The default CreditCardEvaluatorUseCaseImpl, passed through the flavor small-workers
         * module.
         */
        private CreditCardEvaluatorUseCase getCreditCardEvaluatorUseCase() {
            return FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory.provideCreditCardEvaluator(flavorSmallWorkersModule, new CreditCardEvaluatorUseCaseImpl());
        }

        private AccountCache getAccountCache() {
            return new AccountCache(provideRealmHandlerProvider.get());
        }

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

        private LocationLoader getLocationLoader() {
            LocationLoader locationLoader = LocationLoader_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPermissionUtils(), getFeaturesCache());
            injectLocationLoader(locationLoader);
            return locationLoader;
        }

        /**
         * A fresh repository per call, assembled like the other children's, then given a new
         * LocationLoader.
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
         * Gets a new AccountRepository and the plans provider from the navigator module.
         */
        private UpgradeFragmentPresenter getUpgradeFragmentPresenter() {
            return new UpgradeFragmentPresenter(getAccountRepository(),
                    FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
        }

        /**
         * Activity from the fragment module plus the shared player state.
         */
        private ShareUtils getShareUtils() {
            return new ShareUtils(FragmentModule_ProvideAppCompatActivityFactory.provideAppCompatActivity(fragmentModule),
                    providePlayerStateProvider.get());
        }

    /**
     * Activity read from the fragment module each call.
     */
    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      return new SplSubscriptionNavigator(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), provideAccountSingleCacheProvider.get());
    }

    private SubscriptionNavigator getSubscriptionNavigator() {
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }

    /**
     * Coupon subscription works through a new AccountRepository.
     */
    private SubscribeByCouponUseCaseImpl getSubscribeByCouponUseCaseImpl() {
      return new SubscribeByCouponUseCaseImpl(getAccountRepository());
    }

    private SubscribeByCouponUseCase getSubscribeByCouponUseCase() {
      return FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory.provideSubscribeByCouponUseCase(flavorSmallWorkersModule, getSubscribeByCouponUseCaseImpl());
    }

    /**
     * Shared account cache and a new coupon subscription use case.
     */
    private SubscriptionByCouponAdditionalInfoPresenter getSubscriptionByCouponAdditionalInfoPresenter(
        ) {
      return new SubscriptionByCouponAdditionalInfoPresenter(provideAccountSingleCacheProvider.get(), getSubscribeByCouponUseCase());
    }

    /**
     * Only the scoped track info API.
     */
    private GetTrackInfoUseCase getGetTrackInfoUseCase() {
      return new GetTrackInfoUseCase(provideTrackInfoApiProvider.get());
    }

    /**
     * Wraps the CacheModule last-result cache.
     */
    private SaveLastResultUseCase getSaveLastResultUseCase() {
      return new SaveLastResultUseCase(CacheModule_ProvideLastResultCacheFactory.provideLastResultCache(cacheModule));
    }

    /**
     * Wraps the CacheModule search-history cache.
     */
    private SaveSearchUseCase getSaveSearchUseCase() {
      return new SaveSearchUseCase(CacheModule_ProvideSearchHistoryCacheFactory.provideSearchHistoryCache(cacheModule));
    }

    /**
     * The argument order differs from PlayableSearchPresenter. TopSearchPresenter takes the search
     * API, then last-result, then save-search. The playable presenters take save-search,
     * last-result, the search API and then the app info cache.
     */
    private TopSearchPresenter getTopSearchPresenter() {
      return new TopSearchPresenter(getSearchApi(), getSaveLastResultUseCase(), getSaveSearchUseCase());
    }

    /**
     * One PlayableSearchPresenter per result type: Track here, then SearchTopPlaylist, Album and
     * Artist below. Each call builds its own two use cases and SearchApi and shares the app info
     * cache.
     */
    private PlayableSearchPresenter<Track> getPlayableSearchPresenterOfTrack() {
      return new PlayableSearchPresenter<Track>(getSaveSearchUseCase(), getSaveLastResultUseCase(), getSearchApi(), provideAppInfoCacheProvider.get());
    }

    /**
     * InitialStatePresenter needs only the two search-history use cases.
     */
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

    /**
     * Loved and hated repositories each build an AccountRepository over the shared Retrofit.
     */
    private LovedMusicsRepository getLovedMusicsRepository() {
      return new LovedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }

    private HatedMusicsRepository getHatedMusicsRepository() {
      return new HatedMusicsRepository(provideRetrofitProvider.get(), getAccountRepository());
    }

    /**
     * Builds fresh loved and hated repositories, so each LoveHateManager adds two
     * AccountRepository objects.
     */
    private LoveHateManager getLoveHateManager() {
      return new LoveHateManager(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLovedMusicsRepository(), getHatedMusicsRepository());
    }

    private DownloadedPlaylistCache getDownloadedPlaylistCache() {
      return new DownloadedPlaylistCache(provideRealmHandlerProvider.get());
    }

    private DownloadedPlaylistRepository getDownloadedPlaylistRepository() {
      return new DownloadedPlaylistRepository(getDownloadedPlaylistCache());
    }

    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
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

    /**
     * Activity from the fragment module and the scoped support FragmentManager;
     * injectMusicListAdapter then adds eight members.
     */
    private MusicListAdapter getMusicListAdapter() {
      MusicListAdapter instance = MusicListAdapter_Factory.newInstance(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), provideSupportFragmentManagerProvider.get());
      injectMusicListAdapter(instance);
      return instance;
    }

    /**
     * Created empty, then given the Activity by injectScreenInfo.
     */
    private ScreenInfo getScreenInfo() {
      ScreenInfo instance = ScreenInfo_Factory.newInstance();
      injectScreenInfo(instance);
      return instance;
    }

    /**
     * Held as Object here; the value is only passed on to NowPlayingAdapter_Factory.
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
     * Application context plus three new adapters: the artists and description adapters, typed as
     * Object, and a MixedPlaylistsAdapter.
     */
    private NowPlayingAdapter getNowPlayingAdapter() {
      return NowPlayingAdapter_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getPlaylistArtistsAdapter(), getMixedPlaylistsAdapter(), getPlaylistDescriptionAdapter());
    }

    private PlainMixedPlaylistsAdapter getPlainMixedPlaylistsAdapter() {
      return new PlainMixedPlaylistsAdapter(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * The root's single SplPlayerLimiter through the flavor module.
     */
    private PlayerLimiter getPlayerLimiter() {
      return FlavorSmallWorkersModule_ProvidePlayerLimiterFactory.providePlayerLimiter(flavorSmallWorkersModule, splPlayerLimiterProvider.get());
    }

    private PlayerPromotionListener getPlayerPromotionListener() {
      return FlavorSmallWorkersModule_ProvidePromotionListenerFactory.providePromotionListener(flavorSmallWorkersModule, new PlayerPromotionListenerImpl());
    }

    /**
     * Activity from the fragment module.
     */
    private PromotionEnrollNavigatorImpl getPromotionEnrollNavigatorImpl() {
      return new PromotionEnrollNavigatorImpl(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
    }

    private PromotionEnrollNavigator getPromotionEnrollNavigator() {
      return FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory.providePromotionEnrollNavigator(flavorNavigatorModule, getPromotionEnrollNavigatorImpl());
    }

    /**
     * A new RatingsSharedPreferencesCache with the preference-manager cache injected.
     */
    private RatingsSharedPreferencesCache getRatingsSharedPreferencesCache() {
      RatingsSharedPreferencesCache instance = RatingsSharedPreferencesCache_Factory.newInstance();
      injectRatingsSharedPreferencesCache(instance);
      return instance;
    }

    private RatingRepository getRatingRepository() {
      return new RatingRepository(getRatingsSharedPreferencesCache());
    }

    /**
     * A new rating repository and its own feature validator.
     */
    private RatingPlaylistManager getRatingPlaylistManager() {
      return new RatingPlaylistManager(getRatingRepository(), getFeatureValidatorUseCase());
    }

    /**
     * Typed for Suggestion; built from the CacheModule preferences cache.
     */
    private OnlineUseCaseTransformer<Suggestion> getOnlineUseCaseTransformerOfSuggestion() {
      return new OnlineUseCaseTransformer<>(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }

    private DownloadStatusSetter getDownloadStatusSetter() {
      return new DownloadStatusSetter(CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule));
    }

    /**
     * Four inputs: transformer, suggestions API, status setter and account cache.
     */
    private GetSuggestionsUseCase getGetSuggestionsUseCase() {
      return new GetSuggestionsUseCase(getOnlineUseCaseTransformerOfSuggestion(), provideSuggestionsApiProvider.get(), getDownloadStatusSetter(), provideAccountSingleCacheProvider.get());
    }

    private GetHighlightsUseCaseImpl getGetHighlightsUseCaseImpl() {
      return new GetHighlightsUseCaseImpl(provideAccountSingleCacheProvider.get(), provideHighlightApiProvider.get());
    }

    /**
     * The highlights use case, built from the shared account cache and highlights API and passed
     * through the flavor module.
     */
    private GetHighlightsUseCase getGetHighlightsUseCase() {
      return FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory.provideGetHighlightsUseCase(flavorSmallWorkersModule, getGetHighlightsUseCaseImpl());
    }

    /**
     * Five inputs, including the flavor setup read directly from the application module.
     */
    private HighlightsPresenter getHighlightsPresenter() {
      return new HighlightsPresenter(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getGetSuggestionsUseCase(), provideBrandedChannelApiProvider.get(), applicationModule.provideFlavorSetup(), getGetHighlightsUseCase());
    }

    private OnlineUseCaseTransformer<Category> getOnlineUseCaseTransformerOfCategory() {
      return new OnlineUseCaseTransformer<>(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }

    /**
     * Categories API, a Category transformer and a status setter.
     */
    private GetCategoriesUseCase getGetCategoriesUseCase() {
      return new GetCategoriesUseCase(provideCategoriesApiProvider.get(), getOnlineUseCaseTransformerOfCategory(), getDownloadStatusSetter());
    }

    /**
     * The explore presenter takes a categories use case plus the shared filters API.
     */
    private ExplorePresenter getExplorePresenter() {
      return new ExplorePresenter(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getGetCategoriesUseCase(), provideFiltersApiProvider.get());
    }

    /**
     * Same six-input FavoritesUseCase as in the view holder component.
     */
    private FavoritesUseCase getFavoritesUseCase() {
      return new FavoritesUseCase(CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), provideAccountSingleCacheProvider.get(), provideFavoritesApiProvider.get(), CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule), getDownloadStatusSetter(), CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
    }

    /**
     * Lovely-playlists use case: account cache, playlists API, preferences cache.
     */
    private GetLovelyPlaylistUseCase getGetLovelyPlaylistUseCase() {
      return new GetLovelyPlaylistUseCase(provideAccountSingleCacheProvider.get(), providePlaylistsApiProvider.get(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
    }

        /**
         * Six inputs, including a new UserPlaylistUseCase from the root and the flavor setup.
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
         * Same five inputs as elsewhere, each call with its own AccountRepository and scheduler.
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

        /**
         * Gets a new PromotionUseCase from the root.
         */
        private PromotionsPresenter getPromotionsPresenter() {
            return new PromotionsPresenter(
                    CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule),
                    DaggerApplicationComponent.this.getPromotionUseCase());
        }

        /**
         * Header provider built with the application context.
         */
        private SuperplayerCheckoutHeaderProvider getSuperplayerCheckoutHeaderProvider() {
            return new SuperplayerCheckoutHeaderProvider(ApplicationModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationModule));
        }

        /**
         * Passed through the navigator module as the CheckoutHeaderProvider interface.
         */
        private CheckoutHeaderProvider getCheckoutHeaderProvider() {
            return FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory.provideCheckoutHeaderCarouselProvider(flavorNavigatorModule,
                    getSuperplayerCheckoutHeaderProvider());
        }

        private CheckoutHeaderPresenter getCheckoutHeaderPresenter() {
            return new CheckoutHeaderPresenter(getCheckoutHeaderProvider());
        }

        /**
         * Four inputs. The coupon validation and partner use cases come from the root; the
         * subscribe use case comes from this component.
         */
        private SubscriptionByCouponPresenter getSubscriptionByCouponPresenter() {
            return new SubscriptionByCouponPresenter(
                    DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get(),
                    DaggerApplicationComponent.this.getValidateCouponUseCase(),
                    DaggerApplicationComponent.this.getGetSubscriptionPartnersUseCase(),
                    getSubscribeByCouponUseCase());
        }

        /**
         * Activity from the fragment module and the root's player limiter.
         */
        private SplAuthNavigator getSplAuthNavigator() {
            return new SplAuthNavigator(FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule), getPlayerLimiter());
        }

        private AuthNavigator getAuthNavigator() {
            return FlavorNavigatorModule_ProvidesAuthNavigatorFactory.providesAuthNavigator(flavorNavigatorModule, getSplAuthNavigator());
        }

        /**
         * The default HighlightsActionButtonsProviderImpl through the flavor module.
         */
        private HighlightsActionButtonsProvider getHighlightsActionButtonsProvider() {
            return FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory.provideHighlightsActionButtonsProvider(flavorSmallWorkersModule,
                    new HighlightsActionButtonsProviderImpl());
        }

        /**
         * Only the fragment module is used.
         */
        private void initialize(final FragmentModule fragmentModuleParam,
                                final FlavorApiModule flavorApiModule,
                                final FlavorCacheModule flavorCacheModule,
                                final FlavorMappersModule flavorMappersModule,
                                final FlavorNavigatorModule flavorNavigatorModuleParam,
                                final FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
            this.provideSupportFragmentManagerProvider = DoubleCheck.provider(FragmentModule_ProvideSupportFragmentManagerFactory.create(fragmentModuleParam));
        }

        /**
         * The public inject methods below delegate to private injectors that fill the fragment
         * passed in.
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
         * Communication role, plans provider, account cache.
         */
        private PagePlansFragment injectPagePlansFragment(PagePlansFragment instance) {
            PagePlansFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
            PagePlansFragment_MembersInjector.injectPlanProvider(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
            PagePlansFragment_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            return instance;
        }

        /**
         * Plans provider, card evaluator, card list provider.
         */
        private PagarMeCheckoutFragment injectPagarMeCheckoutFragment(PagarMeCheckoutFragment instance) {
            PagarMeCheckoutFragment_MembersInjector.injectPlanProvider(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
            PagarMeCheckoutFragment_MembersInjector.injectCreditCardEvaluator(instance, getCreditCardEvaluatorUseCase());
            PagarMeCheckoutFragment_MembersInjector.injectCreditCardList(instance, getCheckoutCreditCardListProvider());
            return instance;
        }

        /**
         * Base cache injection shared by the old CachedModel types.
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
         * Sets the LocationLoader member after construction.
         */
        private AccountRepository injectAccountRepository(AccountRepository instance) {
            CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            return instance;
        }

        /**
         * Account cache, then a presenter with its own AccountRepository.
         */
        private UpgradeFragment injectUpgradeFragment(UpgradeFragment instance) {
            UpgradeFragment_MembersInjector.injectAccountCache(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            UpgradeFragment_MembersInjector.injectSetPresenter(instance, getUpgradeFragmentPresenter());
            return instance;
        }

        /**
         * Only ShareUtils, built over the fragment module's AppCompatActivity.
         */
        private SharePlaylistOptionsFragment injectSharePlaylistOptionsFragment(SharePlaylistOptionsFragment instance) {
            SharePlaylistOptionsFragment_MembersInjector.injectShareUtils(instance, getShareUtils());
            return instance;
        }

        /**
         * Subscription navigator, then the coupon additional-info presenter.
         */
        private SubscriptionByCouponAdditionalInfoFragment injectSubscriptionByCouponAdditionalInfoFragment(SubscriptionByCouponAdditionalInfoFragment instance) {
            SubscriptionByCouponAdditionalInfoFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
            SubscriptionByCouponAdditionalInfoFragment_MembersInjector.injectSetPresenter(instance, getSubscriptionByCouponAdditionalInfoPresenter());
            return instance;
        }

        /**
         * Only the track info use case.
         */
        private TrackInfoDialog injectTrackInfoDialog(TrackInfoDialog instance) {
            TrackInfoDialog_MembersInjector.injectSetUseCase(instance, getGetTrackInfoUseCase());
            return instance;
        }

        /**
         * The search fragments get their presenter and the root's shared play-tracking use case.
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
         * The three grid fragments share the GridPlayableSearchFragment injector and differ only
         * in the presenter's type argument.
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
         * Eight members. The loved, hated and love/hate manager members build four
         * AccountRepository objects between them, each with its own LocationLoader.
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
         * Activity from the fragment module.
         */
        private ScreenInfo injectScreenInfo(ScreenInfo instance) {
            ScreenInfo_MembersInjector.injectActivity(instance, FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule));
            return instance;
        }

    /**
     * Sixteen members. The MusicListAdapter alone accounts for four AccountRepository objects. The
     * fragment also holds two feature validators and two conversion navigators, one of each direct
     * and one in the adapter. The player state, account cache and player limiter are the root's
     * shared ones.
     */
    private NowPlayingFragment injectNowPlayingFragment(NowPlayingFragment instance) {
      NowPlayingFragment_MembersInjector.injectContentAdapter(instance, getNowPlayingAdapter());
      NowPlayingFragment_MembersInjector.injectPlaylistsAdapter(instance, getPlainMixedPlaylistsAdapter());
      NowPlayingFragment_MembersInjector.injectMusicsAdapter(instance, getMusicListAdapter());
      NowPlayingFragment_MembersInjector.injectScreenInfo(instance, getScreenInfo());
      NowPlayingFragment_MembersInjector.injectPlayerStateProvider(instance, providePlayerStateProvider.get());
      NowPlayingFragment_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
      NowPlayingFragment_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      NowPlayingFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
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
     * Each account fragment gets one new AccountRepository as its account provider. The create and
     * login fragments use the BaseAccountFragment injector; the two Superplayer variants use
     * BaseSuperplayerAccountFragment's.
     */
    private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
      BaseAccountFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseAccountFragment_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      return instance;
    }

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

    /**
     * The shared application object and a new communication role.
     */
    private SuccessfulFragment injectSuccessfulFragment(SuccessfulFragment instance) {
      SuccessfulFragment_MembersInjector.injectApplication(instance, provideSuperplayerApplicationProvider.get());
      SuccessfulFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
      return instance;
    }

    private RatingsSharedPreferencesCache injectRatingsSharedPreferencesCache(
        RatingsSharedPreferencesCache instance) {
      CachedModel_MembersInjector.injectCache(instance, ApplicationModule_ProvidePreferenceManagerFactory.providePreferenceManager(applicationModule));
      return instance;
    }

    /**
     * A new RatingPlaylistManager and a new CommunicationRole.
     */
    private RatingPlaylistFragment injectRatingPlaylistFragment(RatingPlaylistFragment instance) {
      RatingPlaylistFragment_MembersInjector.injectRatingPlaylistManager(instance, getRatingPlaylistManager());
      RatingPlaylistFragment_MembersInjector.injectCommunicationRole(instance, DaggerApplicationComponent.this.getCommunicationRole());
      return instance;
    }

    /**
     * Only the highlights presenter.
     */
    private HighlightsFragment injectHighlightsFragment(HighlightsFragment instance) {
      HighlightsFragment_MembersInjector.injectSetPresenter(instance, getHighlightsPresenter());
      return instance;
    }

    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      ExploreFragment_MembersInjector.injectSetPresenter(instance, getExplorePresenter());
      return instance;
    }

    /**
     * Presenter, the shared play-tracking use case and a conversion navigator.
     */
    private YourPlaylistsFragment injectYourPlaylistsFragment(YourPlaylistsFragment instance) {
      YourPlaylistsFragment_MembersInjector.injectSetPresenter(instance, getYourPlaylistsPresenter());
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

    /**
     * Only the promotions presenter.
     */
    private PromotionsFragment injectPromotionsFragment(PromotionsFragment instance) {
      PromotionsFragment_MembersInjector.injectSetPresenter(instance, getPromotionsPresenter());
      return instance;
    }

    /**
     * Header presenter, then the plans provider from the navigator module.
     */
    private CheckoutHeaderFragment injectCheckoutHeaderFragment(CheckoutHeaderFragment instance) {
      CheckoutHeaderFragment_MembersInjector.injectSetPresenter(instance, getCheckoutHeaderPresenter());
      CheckoutHeaderFragment_MembersInjector.injectSetPlanProvider(instance, FlavorNavigatorModule_ProvidePlansProviderFactory.providePlansProvider(flavorNavigatorModule));
      return instance;
    }

    private SubscriptionByCouponFragment injectSubscriptionByCouponFragment(
        SubscriptionByCouponFragment instance) {
      // Subscription navigator, then the coupon presenter.
      SubscriptionByCouponFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      SubscriptionByCouponFragment_MembersInjector.injectSetPresenter(instance, getSubscriptionByCouponPresenter());
      return instance;
    }

    /**
     * Subscription navigator, the shared account cache and an auth navigator over the root's
     * player limiter.
     */
    private CarouselFragment injectCarouselFragment(CarouselFragment instance) {
      CarouselFragment_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      CarouselFragment_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      CarouselFragment_MembersInjector.injectAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    /**
     * Only the action buttons provider.
     */
    private HighlightsBottomSheet injectHighlightsBottomSheet(HighlightsBottomSheet instance) {
      HighlightsBottomSheet_MembersInjector.injectButtonsProvider(instance, getHighlightsActionButtonsProvider());
      return instance;
    }
    }

  /**
   * Child for activities. It keeps the small-workers, navigator and cache flavor modules and four
   * scoped providers from the activity module, and builds screen collaborators per request.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final FlavorSmallWorkersModule flavorSmallWorkersModule;

    private final FlavorNavigatorModule flavorNavigatorModule;

        /**
         * Kept only for the tour cache that PlaylistDetailPresenter and MainActivity receive.
         */
        private final FlavorCacheModule flavorCacheModule;

        /**
         * Scoped per ActivityComponentImpl. Navigators, adapters and ScreenInfo built for one
         * activity share this Activity object.
         */
        private Provider<Activity> provideActivityProvider;

    /**
     * Scoped AppCompatActivity for First24hoursImpl, TourFacade and PlaylistGridAdapter.
     */
    private Provider<AppCompatActivity> provideAppCompatActivityProvider;

    /**
     * The platform FragmentManager, used by TabsAdapter and BrandedChannelActivity's
     * ViewPagerAdapter.
     */
    private Provider<android.app.FragmentManager> provideFragmentManagerProvider;

    /**
     * The support FragmentManager, used only by MusicListAdapter.
     */
    private Provider<FragmentManager> provideSupportFragmentManagerProvider;

    /**
     * Stores three flavor modules, then initialize() creates the four scoped activity providers.
     */
    private ActivityComponentImpl(ActivityModule activityModule, FlavorApiModule flavorApiModule,
        FlavorCacheModule flavorCacheModule, FlavorMappersModule flavorMappersModule,
        FlavorNavigatorModule flavorNavigatorModule,
        FlavorSmallWorkersModule flavorSmallWorkersModule) {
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
     * A new loader per call with its preference-manager cache injected.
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
     * Same three-input validator construction as in the other children.
     */
    private FeatureValidatorUseCaseImpl getFeatureValidatorUseCaseImpl() {
      return new FeatureValidatorUseCaseImpl(provideAccountSingleCacheProvider.get(), getDownloadedPlaylistRepository(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule));
    }

    private FeatureValidatorUseCase getFeatureValidatorUseCase() {
      return FlavorSmallWorkersModule_ProvideFeatureValidatorFactory.provideFeatureValidator(flavorSmallWorkersModule, getFeatureValidatorUseCaseImpl());
    }

    private SuperplayerConversionNavigator getSuperplayerConversionNavigator() {
      // Uses this component's scoped Activity.
      return new SuperplayerConversionNavigator(provideActivityProvider.get(), provideAccountSingleCacheProvider.get());
    }

    private ConversionNavigator getConversionNavigator() {
      return FlavorNavigatorModule_ProvideConversionNavigatorFactory.provideConversionNavigator(flavorNavigatorModule, getSuperplayerConversionNavigator());
    }

    /**
     * A new rating cache with its preference-manager cache injected.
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
     * A new rating repository and a new feature validator per manager.
     */
    private RatingPlaylistManager getRatingPlaylistManager() {
      return new RatingPlaylistManager(getRatingRepository(), getFeatureValidatorUseCase());
    }

    private SplSubscriptionNavigator getSplSubscriptionNavigator() {
      // Uses this component's scoped Activity and the shared account cache.
      return new SplSubscriptionNavigator(provideActivityProvider.get(), provideAccountSingleCacheProvider.get());
    }

    private SubscriptionNavigator getSubscriptionNavigator() {
      return FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory.provideSubscriptionNavigator(flavorNavigatorModule, getSplSubscriptionNavigator());
    }

    private AccountCache getAccountCache() {
      return new AccountCache(provideRealmHandlerProvider.get());
    }

    private LocationCache getLocationCache() {
      LocationCache cache = LocationCache_Factory.newInstance();
      injectLocationCache(cache);
      return cache;
    }

    private LocationProvider getLocationProvider() {
      return new LocationProvider(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getLocationCache());
    }

    /**
     * Ten-input construction, then a new LocationLoader is injected.
     */
    private AccountRepository getAccountRepository() {
      AccountRepository repository = AccountRepository_Factory.newInstance(ApplicationModule_ProvideContextFactory.provideContext(applicationModule), getAccountCache(), CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule), getLocationProvider(), DaggerApplicationComponent.this.getDeviceInfo(), provideTelephonyManagerProvider.get(), getPermissionUtils(), provideAccountSingleCacheProvider.get(), provideAccountsServiceProvider.get(), flavorSmallWorkersModule.provideAccountWorker());
      injectAccountRepository(repository);
      return repository;
    }

    /**
     * Four inputs: AppCompatActivity, first-24-hour cache, a new SubscriptionNavigator and a new
     * AccountRepository.
     */
    private First24hoursImpl getFirst24hoursImpl() {
      return new First24hoursImpl(provideAppCompatActivityProvider.get(), CacheModule_ProvideFirst24HourCacheFactory.provideFirst24HourCache(cacheModule), getSubscriptionNavigator(), getAccountRepository());
    }

    /**
     * Each NowPlayingActivity-based screen gets a new First24Hours through the flavor module.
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

    /**
     * Loved and hated repositories each build their own AccountRepository.
     */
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

    private LoveHateManager getLoveHateManager() {
      return new LoveHateManager(
          ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
          getLovedMusicsRepository(),
          getHatedMusicsRepository());
    }

    /**
     * Scoped Activity and support FragmentManager, then eight injected members.
     */
    private MusicListAdapter getMusicListAdapter() {
      MusicListAdapter adapter = MusicListAdapter_Factory.newInstance(
          provideActivityProvider.get(),
          provideSupportFragmentManagerProvider.get());
      injectMusicListAdapter(adapter);
      return adapter;
    }

    private PlayerLimiter getPlayerLimiter() {
      return FlavorSmallWorkersModule_ProvidePlayerLimiterFactory.providePlayerLimiter(
          flavorSmallWorkersModule,
          splPlayerLimiterProvider.get());
    }

    /**
     * Activity plus the root's single player limiter.
     */
    private SplAuthNavigator getSplAuthNavigator() {
      return new SplAuthNavigator(provideActivityProvider.get(), getPlayerLimiter());
    }

    private AuthNavigator getAuthNavigator() {
      return FlavorNavigatorModule_ProvidesAuthNavigatorFactory.providesAuthNavigator(
          flavorNavigatorModule,
          getSplAuthNavigator());
    }

    /**
     * Five inputs, including a new SubscriptionNavigator and a new AuthNavigator.
     */
    private OverflowMenuAdapter getOverflowMenuAdapter() {
      return new OverflowMenuAdapter(
          provideActivityProvider.get(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          getSubscriptionNavigator(),
          getAuthNavigator(),
          provideAccountSingleCacheProvider.get());
    }

    /**
     * Platform FragmentManager, application context and flavor setup.
     */
    private TabsAdapter getTabsAdapter() {
      return new TabsAdapter(
          provideFragmentManagerProvider.get(),
          ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
          applicationModule.provideFlavorSetup());
    }

    /**
     * Shared Retrofit only.
     */
    private IntentRequestManager getIntentRequestManager() {
      return new IntentRequestManager(provideRetrofitProvider.get());
    }

    /**
     * Flavor setup read directly from the module.
     */
    private SearchNavigator getSearchNavigator() {
      return new SearchNavigator(applicationModule.provideFlavorSetup());
    }

    /**
     * TourFacade takes the scoped AppCompatActivity.
     */
    private TourFacade getTourFacade() {
      return new TourFacade(provideAppCompatActivityProvider.get());
    }

    private ApplicationCache getApplicationCache() {
      return new ApplicationCache(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * The flavor navigator module turns a new ApplicationCache into the SplashProvider.
     */
    private SplashProvider getSplashProvider() {
      return FlavorNavigatorModule_ProvidesSplashProviderFactory.providesSplashProvider(flavorNavigatorModule,
          getApplicationCache());
    }

    /**
     * Nested adapter of BrandedChannelActivity over the platform FragmentManager.
     */
    private BrandedChannelActivity.ViewPagerAdapter getViewPagerAdapter() {
      return new BrandedChannelActivity.ViewPagerAdapter(provideFragmentManagerProvider.get());
    }

    /**
     * A new ScreenInfo given the scoped Activity.
     */
    private ScreenInfo getScreenInfo() {
      ScreenInfo info = ScreenInfo_Factory.newInstance();
      injectScreenInfo(info);
      return info;
    }

    /**
     * AppCompatActivity, context and a new ScreenInfo.
     */
    private PlaylistGridAdapter getPlaylistGridAdapter() {
      return new PlaylistGridAdapter(
          provideAppCompatActivityProvider.get(),
          ApplicationModule_ProvideContextFactory.provideContext(applicationModule),
          getScreenInfo());
    }

    private BrandedChannelRepository getBrandedChannelRepository() {
      // Branded channels through the shared Retrofit.
      return new BrandedChannelRepository(provideRetrofitProvider.get());
    }

    private DownloadAdapter getDownloadAdapter() {
      return new DownloadAdapter(provideActivityProvider.get());
    }

    /**
     * A new PlayerManager and feature validator per call.
     */
    private HandlePlayerUseCase getHandlePlayerUseCase() {
      return new HandlePlayerUseCase(
          getPlayerManager(),
          getFeatureValidatorUseCase());
    }

    /**
     * The artist and album presenters take the same six inputs in the same order. The
     * user-playlist presenter adds a seventh, a UserPlaylistUseCase.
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

    /**
     * Only the app info cache and a new PlayApi.
     */
    private RelatedToArtistPresenter getRelatedToArtistPresenter() {
      return new RelatedToArtistPresenter(
          provideAppInfoCacheProvider.get(),
          getPlayApi());
    }

    /**
     * Same four inputs as in the view holder component.
     */
    private GetPlaylistUseCase getGetPlaylistUseCase() {
      return new GetPlaylistUseCase(
          CacheModule_ProvideDownloadedPlaylistCacheFactory.provideDownloadedPlaylistCache(cacheModule),
          providePlaylistsApiProvider.get(),
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          CacheModule_ProvideFavoritesCacheFactory.provideFavoritesCache(cacheModule));
    }

    /**
     * Eight inputs; the tour cache comes from the flavor cache module this component keeps.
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

    /**
     * A Category transformer over the preferences cache.
     */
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
     * New transformer and status setter for each categories use case.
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

    /**
     * Uses the root's getUserApi() and a new feature validator.
     */
    private SetAudioQualityUseCase getSetAudioQualityUseCase() {
      return new SetAudioQualityUseCase(
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          getUserApi(),
          getFeatureValidatorUseCase());
    }

    /**
     * Preferences cache and a new UserApi.
     */
    private SetEmailMarketingUseCase getSetEmailMarketingUseCase() {
      return new SetEmailMarketingUseCase(
          CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule),
          getUserApi());
    }

    private CancelSubscriptionUseCase getCancelSubscriptionUseCase() {
      return new CancelSubscriptionUseCase(
          provideAccountSingleCacheProvider.get(),
          getAccountRepository(),
          provideAccountsServiceProvider.get());
    }

    /**
     * The cancel presenter gets a new use case, which carries its own AccountRepository.
     */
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
     * Six inputs; the social and SMS auth providers come from the root's SmallWorkersModule. One
     * AuthUseCase holds two AccountRepository objects, one direct and one inside its TrialUseCase.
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

    /**
     * The Facebook and email presenters each build their own AuthUseCase.
     */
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
     * Six inputs, including a new PromotionUseCase from the root.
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

    private PlayerPromotionListener getPlayerPromotionListener() {
      return FlavorSmallWorkersModule_ProvidePromotionListenerFactory.providePromotionListener(
          flavorSmallWorkersModule,
          new PlayerPromotionListenerImpl());
    }

    private PromotionEnrollNavigatorImpl getPromotionEnrollNavigatorImpl() {
      return new PromotionEnrollNavigatorImpl(provideActivityProvider.get());
    }

    private PromotionEnrollNavigator getPromotionEnrollNavigator() {
      return FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory.providePromotionEnrollNavigator(
          flavorNavigatorModule,
          getPromotionEnrollNavigatorImpl());
    }

    /**
     * The four promotion presenters each get a separate PromotionUseCase from the root.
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

    /**
     * Four scoped providers from the activity module; the other parameters are unused here.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final FlavorApiModule flavorApiModuleParam,
        final FlavorCacheModule flavorCacheModuleParam,
        final FlavorMappersModule flavorMappersModuleParam,
        final FlavorNavigatorModule flavorNavigatorModuleParam,
        final FlavorSmallWorkersModule flavorSmallWorkersModuleParam) {
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
      this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(activityModuleParam));
      this.provideSupportFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModuleParam));
      this.provideFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(activityModuleParam));
    }

    /**
     * The public inject methods delegate to the private injectors below, which fill the activity
     * in place.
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
    public void inject(CategoryPlaylistActivity categoryPlaylistActivity) {
      injectCategoryPlaylistActivity(categoryPlaylistActivity);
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
     * The default AccessEvaluatorUseCaseImpl through the flavor module.
     */
    private AccessEvaluatorUseCase getAccessEvaluatorUseCase() {
      return FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory.provideAccessEvaluator(flavorSmallWorkersModule, new AccessEvaluatorUseCaseImpl());
    }

    /**
     * Account cache, access evaluator and the CacheModule promotion cache.
     */
    private CpfPresenter getCpfPresenter() {
      return new CpfPresenter(provideAccountSingleCacheProvider.get(), getAccessEvaluatorUseCase(), CacheModule_ProvidePromotionCacheFactory.providePromotionCache(cacheModule));
    }

    private CreditCardEvaluatorUseCase getCreditCardEvaluatorUseCase() {
      return FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory.provideCreditCardEvaluator(flavorSmallWorkersModule, new CreditCardEvaluatorUseCaseImpl());
    }

    /**
     * Only a card evaluator.
     */
    private CardPresenter getCardPresenter() {
      return new CardPresenter(getCreditCardEvaluatorUseCase());
    }

    /**
     * Only the shared filters API.
     */
    private FilterPlaylistPresenter getFilterPlaylistPresenter() {
      return new FilterPlaylistPresenter(provideFiltersApiProvider.get());
    }

    /**
     * Its own AuthUseCase, so two more AccountRepository objects.
     */
    private PhoneAuthPresenter getPhoneAuthPresenter() {
      return new PhoneAuthPresenter(getAuthUseCase());
    }

    /**
     * Base cache injection.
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
     * Sets the LocationLoader member after construction.
     */
    private AccountRepository injectAccountRepository(AccountRepository instance) {
      CachedRepository_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      return instance;
    }

    /**
     * Base members, then the ten NowPlayingActivity members shared with the other player screens,
     * then two MultiSearch members. The activity holds two feature validators (direct and in
     * RatingPlaylistManager) and two SubscriptionNavigators (direct and inside First24Hours). It
     * also holds one AccountRepository inside First24Hours.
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
     * Base members, OneFragmentSubscriptionActivity's AccountRepository, then the promotion cache
     * and a new PromotionUseCase.
     */
    private PagarMeCheckoutActivity injectPagarMeCheckoutActivity(PagarMeCheckoutActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
      PagarMeCheckoutActivity_MembersInjector.injectPromotionCache(instance, CacheModule_ProvidePromotionCacheFactory.providePromotionCache(cacheModule));
      PagarMeCheckoutActivity_MembersInjector.injectPromotionUseCase(instance, getPromotionUseCase());
      return instance;
    }

    private BaseSubscriptionInfoActivity injectBaseSubscriptionInfoActivity(
        BaseSubscriptionInfoActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      BaseSubscriptionInfoActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      return instance;
    }

    /**
     * Base members plus the ten NowPlayingActivity members. The subclass injectors below repeat
     * this block in the same order before their own members.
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
     * Base members only.
     */
    private IdentificationActivity injectIdentificationActivity(IdentificationActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      return instance;
    }

    /**
     * Base members only.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      return instance;
    }

    /**
     * Base members, then the shared account cache and a new CommunicationRole.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
      BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
      SettingsActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      SettingsActivity_MembersInjector.injectCommunicationRole(instance, getCommunicationRole());
      return instance;
    }

        /**
         * Same eight members and order as the fragment component's version, using this component's
         * repositories.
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
         * Five AccountRepository objects result: four inside the MusicListAdapter and one in the
         * directly injected HatedMusicsRepository.
         */
        private BlacklistActivity injectBlacklistActivity(BlacklistActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            BlacklistActivity_MembersInjector.injectMusicsAdapter(instance, getMusicListAdapter());
            BlacklistActivity_MembersInjector.injectHatedMusicsRepository(instance, getHatedMusicsRepository());
            return instance;
        }

        /**
         * Base members, the ten NowPlayingActivity members, then eleven MainActivity members. The
         * activity holds three SubscriptionNavigators (direct, First24Hours, OverflowMenuAdapter)
         * and one AccountRepository, inside First24Hours. The accountRepository member receives
         * the shared account single cache.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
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
            MainActivity_MembersInjector.injectOverflowAdapter(instance, getOverflowMenuAdapter());
            MainActivity_MembersInjector.injectTabsAdapter(instance, getTabsAdapter());
            MainActivity_MembersInjector.injectAccountRepository(instance, DaggerApplicationComponent.this.provideAccountSingleCacheProvider.get());
            MainActivity_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(DaggerApplicationComponent.this.cacheModule));
            MainActivity_MembersInjector.injectIntentRequestManager(instance, getIntentRequestManager());
            MainActivity_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
            MainActivity_MembersInjector.injectSearchNavigator(instance, getSearchNavigator());
            MainActivity_MembersInjector.injectTourCache(instance, FlavorCacheModule_ProvideTourCacheFactory.provideTourCache(flavorCacheModule));
            MainActivity_MembersInjector.injectTourFacade(instance, getTourFacade());
            MainActivity_MembersInjector.injectPlayTrackingProviderUseCase(instance, DaggerApplicationComponent.this.providePlayTrackingUseCaseProvider.get());
            MainActivity_MembersInjector.injectSetFlavorSetup(instance, DaggerApplicationComponent.this.applicationModule.provideFlavorSetup());
            return instance;
        }

        /**
         * Only a SplashProvider; no base members are injected for this activity.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectSplashProvider(instance, getSplashProvider());
            return instance;
        }

        /**
         * Uses the scoped Activity.
         */
        private ScreenInfo injectScreenInfo(ScreenInfo instance) {
            ScreenInfo_MembersInjector.injectActivity(instance, provideActivityProvider.get());
            return instance;
        }

        /**
         * Base members and the ten NowPlayingActivity members, then a ViewPagerAdapter, a
         * PlaylistGridAdapter, a BrandedChannelRepository and the shared play tracking.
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
         * Base members, a DownloadAdapter over the scoped Activity and a new downloaded
         * repository.
         */
        private ManageDownloadsActivity injectManageDownloadsActivity(ManageDownloadsActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            ManageDownloadsActivity_MembersInjector.injectDownloadAdapter(instance, getDownloadAdapter());
            ManageDownloadsActivity_MembersInjector.injectDownloadedPlaylistRepository(instance, getDownloadedPlaylistRepository());
            return instance;
        }

        /**
         * Base members plus a new AccountRepository for OneFragmentSubscriptionActivity.
         */
        private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
            return instance;
        }

        /**
         * Same three members as UpgradeActivity.
         */
        private SubscriptionByCouponActivity injectSubscriptionByCouponActivity(SubscriptionByCouponActivity instance) {
            BaseActivity_MembersInjector.injectLocationLoader(instance, getLocationLoader());
            BaseActivity_MembersInjector.injectFeaturesCache(instance, getFeaturesCache());
            OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, getAccountRepository());
            return instance;
        }

        /**
         * The artist, album, user-playlist, related and playlist detail screens share the base and
         * NowPlayingActivity blocks. They differ only in the presenter, and playlists also add a
         * TourFacade.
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
         * Adds a TourFacade after the presenter. The presenter and MainActivity both take their
         * tour cache from this component's flavor cache module.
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

    /**
     * No base members; only a presenter.
     */
    private CategoryPlaylistActivity injectCategoryPlaylistActivity(CategoryPlaylistActivity instance) {
      CategoryPlaylistActivity_MembersInjector.injectSetPresenter(instance, getCategoryPlaylistsPresenter());
      return instance;
    }

    /**
     * Six members, none from BaseActivity. Two feature validators result: one inside
     * SetAudioQualityUseCase and one direct.
     */
    private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
      PreferencesActivity_MembersInjector.injectPreferencesCache(instance, CacheModule_ProvidePreferencesCacheFactory.providePreferencesCache(cacheModule));
      PreferencesActivity_MembersInjector.injectSetAudioQualityUseCase(instance, getSetAudioQualityUseCase());
      PreferencesActivity_MembersInjector.injectSetEmailMarketingUseCase(instance, getSetEmailMarketingUseCase());
      PreferencesActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      PreferencesActivity_MembersInjector.injectFeatureValidator(instance, getFeatureValidatorUseCase());
      PreferencesActivity_MembersInjector.injectConversionNavigator(instance, getConversionNavigator());
      return instance;
    }

    /**
     * Same shape as MultiSearchActivity, ending with PlaylistSearchActivity's own save-search and
     * play-tracking members.
     */
    private PlaylistSearchActivity injectPlaylistSearchActivity(PlaylistSearchActivity instance) {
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
      PlaylistSearchActivity_MembersInjector.injectSaveSearchUseCase(instance, getSaveSearchUseCase());
      PlaylistSearchActivity_MembersInjector.injectPlayTrackingProviderUseCase(instance, providePlayTrackingUseCaseProvider.get());
      return instance;
    }

    /**
     * The trial provider comes straight from the flavor navigator module.
     */
    private TrialSubscriptionActivity injectTrialSubscriptionActivity(TrialSubscriptionActivity instance) {
      TrialSubscriptionActivity_MembersInjector.injectTrialProvider(instance, FlavorNavigatorModule_ProvideTrialProviderFactory.provideTrialProvider(flavorNavigatorModule));
      return instance;
    }

    private CancelSubscriptionActivity injectCancelSubscriptionActivity(CancelSubscriptionActivity instance) {
      CancelSubscriptionActivity_MembersInjector.injectSetPresenter(instance, getCancelSubscriptionPresenter());
      return instance;
    }

    /**
     * The Facebook presenter, with two AccountRepository objects through its AuthUseCase, and an
     * AuthNavigator.
     */
    private AccessOptionsActivity injectAccessOptionsActivity(AccessOptionsActivity instance) {
      AccessOptionsActivity_MembersInjector.injectSetPresenter(instance, getFacebookAuthPresenter());
      AccessOptionsActivity_MembersInjector.injectSetAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    /**
     * An AuthUseCase separate from the presenters', the shared account cache and an AuthNavigator.
     */
    private PasswordAuthActivity injectPasswordAuthActivity(PasswordAuthActivity instance) {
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

    /**
     * Account cache, subscription navigator, auth navigator.
     */
    private SubscriptionExpiredActivity injectSubscriptionExpiredActivity(SubscriptionExpiredActivity instance) {
      SubscriptionExpiredActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      SubscriptionExpiredActivity_MembersInjector.injectSubscriptionNavigator(instance, getSubscriptionNavigator());
      SubscriptionExpiredActivity_MembersInjector.injectAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    private TrialRemainingDaysActivity injectTrialRemainingDaysActivity(TrialRemainingDaysActivity instance) {
      TrialRemainingDaysActivity_MembersInjector.injectNavigator(instance, getSubscriptionNavigator());
      return instance;
    }

    /**
     * Subscription navigator, account cache, auth navigator.
     */
    private FlavorConversionActivity injectFlavorConversionActivity(FlavorConversionActivity instance) {
      FlavorConversionActivity_MembersInjector.injectNavigator(instance, getSubscriptionNavigator());
      FlavorConversionActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
      FlavorConversionActivity_MembersInjector.injectAuthNavigator(instance, getAuthNavigator());
      return instance;
    }

    /**
     * Presenter, conversion navigator, promotion listener, enroll navigator and the shared play
     * tracking.
     */
    private PromotionDetailActivity injectPromotionDetailActivity(PromotionDetailActivity instance) {
      PromotionDetailActivity_MembersInjector.injectSetPresenter(instance, getPromotionDetailPresenter());
      PromotionDetailActivity_MembersInjector.injectSetConversionNavigator(instance, getConversionNavigator());
      PromotionDetailActivity_MembersInjector.injectSetPlayerPromotionListener(instance, getPlayerPromotionListener());
      PromotionDetailActivity_MembersInjector.injectSetPromotionEnrollNavigator(instance, getPromotionEnrollNavigator());
      PromotionDetailActivity_MembersInjector.injectSetPlayTrackingUseCase(instance, providePlayTrackingUseCaseProvider.get());
      return instance;
    }

    private PromotionHistoryActivity injectPromotionHistoryActivity(PromotionHistoryActivity instance) {
      PromotionHistoryActivity_MembersInjector.injectSetPresenter(instance, getPromotionHistoryPresenter());
      return instance;
    }

    /**
     * Account cache and flavor setup.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectAccountCache(instance, provideAccountSingleCacheProvider.get());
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

    /**
     * A plain new presenter and three collaborators.
     */
    private AnonymousEnrollmentSuccessActivity injectAnonymousEnrollmentSuccessActivity(AnonymousEnrollmentSuccessActivity instance) {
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

    /**
     * Three AccountRepository objects result: one as the account provider and two inside the
     * presenter's AuthUseCase.
     */
    private PhoneAuthActivity injectPhoneAuthActivity(PhoneAuthActivity instance) {
      PhoneAuthActivity_MembersInjector.injectAccountProvider(instance, getAccountRepository());
      PhoneAuthActivity_MembersInjector.injectSetPresenter(instance, getPhoneAuthPresenter());
      return instance;
    }
  }

  /**
   * Collects modules before build(); only applicationModule is required.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private CacheModule cacheModule;

    private SmallWorkersModule smallWorkersModule;

    /**
     * No setter exists for this module, so build() always supplies a default.
     */
    private FlavorMetricsModule flavorMetricsModule;

    /**
     * Private; obtain a builder through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null and returns this for chaining; calling a
     * setter again replaces the earlier module.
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
     * Throws IllegalStateException if applicationModule was never set; the other four modules
     * default to new instances. The defaults are stored back into the builder. A second build()
     * therefore reuses those module objects but creates a separate component with its own
     * singletons.
     */
    public ApplicationComponent build() {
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
      if (flavorMetricsModule == null) {
        this.flavorMetricsModule = new FlavorMetricsModule();
      }
      // Arguments follow the constructor's order, with smallWorkersModule before
      // flavorMetricsModule.
      return new DaggerApplicationComponent(applicationModule, apiModule, cacheModule, smallWorkersModule, flavorMetricsModule);
    }
  }
}
