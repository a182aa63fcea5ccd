/*
 * Fills in the dependencies of an AlbumDetailActivity after the object exists, because an Android
 * activity is created by the framework and cannot receive them through its constructor. Each
 * injectMembers call pulls one value from each of thirteen providers and hands it on. Two values
 * go through BaseActivity_MembersInjector, ten go through NowPlayingActivity_MembersInjector, and
 * the AlbumDetailPresenter goes through this class's own injectSetPresenter. The constructor only
 * stores providers, so all resolution happens at injection time.
 */
package fm.superplayer.jukebot.current.presentation.albums;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistManager;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class AlbumDetailActivity_MembersInjector implements MembersInjector<AlbumDetailActivity> {
  /**
   * Holds one provider per injected member. Values are taken from these only inside injectMembers,
   * never when the injector is constructed.
   */
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;
  private final Provider<PlayerStateProvider> playerStateProviderProvider;
  private final Provider<RatingPlaylistManager> ratingPlaylistManagerProvider;
  private final Provider<CommunicationRole> communicationRoleProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<TrialCache> trialCacheProvider;
  private final Provider<First24Hours> first24HoursProvider;
  private final Provider<First24HourCache> first24HourCacheProvider;
  private final Provider<SubscriptionNavigator> setSubscriptionNavigatorProvider;
  private final Provider<AlbumDetailPresenter> presenterProvider;

  /**
   * Only stores the thirteen providers, so constructing the injector triggers no provider calls
   * and resolves nothing.
   */
  public AlbumDetailActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<PlayerStateProvider> playerStateProviderProvider,
      Provider<RatingPlaylistManager> ratingPlaylistManagerProvider,
      Provider<CommunicationRole> communicationRoleProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<TrialCache> trialCacheProvider,
      Provider<First24Hours> first24HoursProvider,
      Provider<First24HourCache> first24HourCacheProvider,
      Provider<SubscriptionNavigator> setSubscriptionNavigatorProvider,
      Provider<AlbumDetailPresenter> presenterProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.featureValidatorProvider = featureValidatorProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    this.playerStateProviderProvider = playerStateProviderProvider;
    this.ratingPlaylistManagerProvider = ratingPlaylistManagerProvider;
    this.communicationRoleProvider = communicationRoleProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.trialCacheProvider = trialCacheProvider;
    this.first24HoursProvider = first24HoursProvider;
    this.first24HourCacheProvider = first24HourCacheProvider;
    this.setSubscriptionNavigatorProvider = setSubscriptionNavigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AlbumDetailActivity instance) {
    // Members handled by BaseActivity_MembersInjector are set first, then those handled by
    // NowPlayingActivity_MembersInjector, then this activity's presenter.
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    NowPlayingActivity_MembersInjector.injectFeatureValidator(instance, featureValidatorProvider.get());
    NowPlayingActivity_MembersInjector.injectConversionNavigator(instance, conversionNavigatorProvider.get());
    NowPlayingActivity_MembersInjector.injectPlayerStateProvider(instance, playerStateProviderProvider.get());
    NowPlayingActivity_MembersInjector.injectRatingPlaylistManager(instance, ratingPlaylistManagerProvider.get());
    NowPlayingActivity_MembersInjector.injectCommunicationRole(instance, communicationRoleProvider.get());
    NowPlayingActivity_MembersInjector.injectAccountCache(instance, accountCacheProvider.get());
    NowPlayingActivity_MembersInjector.injectTrialCache(instance, trialCacheProvider.get());
    NowPlayingActivity_MembersInjector.injectFirst24Hours(instance, first24HoursProvider.get());
    NowPlayingActivity_MembersInjector.injectFirst24HourCache(instance, first24HourCacheProvider.get());
    NowPlayingActivity_MembersInjector.injectSetSubscriptionNavigator(instance, setSubscriptionNavigatorProvider.get());
    // The presenter is set last, so by the time setPresenter runs, the other twelve members are
    // already in place on the instance.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Because it is static, this can be called without an injector or any of the thirteen providers.
   * It only forwards the presenter to the activity's setPresenter.
   */
  public static void injectSetPresenter(AlbumDetailActivity instance, AlbumDetailPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
