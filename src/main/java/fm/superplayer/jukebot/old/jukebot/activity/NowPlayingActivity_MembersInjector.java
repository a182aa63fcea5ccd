/*
 * Injects ten collaborators into a NowPlayingActivity: a feature validator, conversion and
 * subscription navigators, the player state provider, rating and communication helpers, account
 * and trial caches, and the first-24-hours component with its cache. The constructor records one
 * provider per dependency; injectMembers draws a value from each in a fixed order and passes it to
 * a static helper. Nine helpers assign activity fields directly, while the subscription navigator
 * is delivered by calling setSubscriptionNavigator on the activity.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistManager;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class NowPlayingActivity_MembersInjector implements
    MembersInjector<NowPlayingActivity> {
  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;
  /**
   * Holds a javax Provider that yields a PlayerStateProvider; the name follows the injected type
   * rather than the other fields' pattern, so keep it apart from the activity field of the same
   * name that injectPlayerStateProvider sets.
   */
  private final Provider<PlayerStateProvider> playerStateProvider;
  private final Provider<RatingPlaylistManager> ratingPlaylistManagerProvider;
  private final Provider<CommunicationRole> communicationRoleProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<TrialCache> trialCacheProvider;
  private final Provider<First24Hours> first24HoursProvider;
  private final Provider<First24HourCache> first24HourCacheProvider;
  /**
   * Feeds the setSubscriptionNavigator method, hence the set prefix in its name.
   */
  private final Provider<SubscriptionNavigator> setSubNavProvider;

  /**
   * All ten type arguments differ, so a misordered argument fails to compile; adding a dependency
   * means extending the constructor, the field list, injectMembers and a new static helper
   * together.
   */
  public NowPlayingActivity_MembersInjector(
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<PlayerStateProvider> playerStateProvider,
      Provider<RatingPlaylistManager> ratingPlaylistManagerProvider,
      Provider<CommunicationRole> communicationRoleProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<TrialCache> trialCacheProvider,
      Provider<First24Hours> first24HoursProvider,
      Provider<First24HourCache> first24HourCacheProvider,
      Provider<SubscriptionNavigator> setSubNavProvider) {
    this.featureValidatorProvider = featureValidatorProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    this.playerStateProvider = playerStateProvider;
    this.ratingPlaylistManagerProvider = ratingPlaylistManagerProvider;
    this.communicationRoleProvider = communicationRoleProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.trialCacheProvider = trialCacheProvider;
    this.first24HoursProvider = first24HoursProvider;
    this.first24HourCacheProvider = first24HourCacheProvider;
    this.setSubNavProvider = setSubNavProvider;
  }

  @Override
  public void injectMembers(NowPlayingActivity instance) {
    // The feature validator is set first and the subscription navigator last; an exception from
    // any provider aborts the remaining assignments.
    injectFeatureValidator(instance, featureValidatorProvider.get());
    injectConversionNavigator(instance, conversionNavigatorProvider.get());
    injectPlayerStateProvider(instance, playerStateProvider.get());
    injectRatingPlaylistManager(instance, ratingPlaylistManagerProvider.get());
    injectCommunicationRole(instance, communicationRoleProvider.get());
    // Receives the same SingleCache of Account type that MainActivity gets as accountRepository
    // and SettingsActivity gets as accountCache.
    injectAccountCache(instance, accountCacheProvider.get());
    injectTrialCache(instance, trialCacheProvider.get());
    injectFirst24Hours(instance, first24HoursProvider.get());
    injectFirst24HourCache(instance, first24HourCacheProvider.get());
    // Runs last, so setSubscriptionNavigator is called only after the nine field assignments of
    // this call have completed.
    injectSetSubscriptionNavigator(instance, setSubNavProvider.get());
  }

  public static void injectFeatureValidator(NowPlayingActivity instance,
      FeatureValidatorUseCase featureValidator) {
    instance.featureValidator = featureValidator;
  }

  public static void injectConversionNavigator(NowPlayingActivity instance,
      ConversionNavigator conversionNavigator) {
    instance.conversionNavigator = conversionNavigator;
  }

  public static void injectPlayerStateProvider(NowPlayingActivity instance,
      PlayerStateProvider playerStateProvider) {
    instance.playerStateProvider = playerStateProvider;
  }

  public static void injectRatingPlaylistManager(NowPlayingActivity instance,
      RatingPlaylistManager ratingPlaylistManager) {
    instance.ratingPlaylistManager = ratingPlaylistManager;
  }

  public static void injectCommunicationRole(NowPlayingActivity instance,
      CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }

  public static void injectAccountCache(NowPlayingActivity instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  public static void injectTrialCache(NowPlayingActivity instance, TrialCache trialCache) {
    instance.trialCache = trialCache;
  }

  public static void injectFirst24Hours(NowPlayingActivity instance, First24Hours first24Hours) {
    instance.first24Hours = first24Hours;
  }

  public static void injectFirst24HourCache(NowPlayingActivity instance,
      First24HourCache first24HourCache) {
    instance.first24HourCache = first24HourCache;
  }

  /**
   * Calls the activity's setter instead of writing a field, so the value is stored however
   * setSubscriptionNavigator chooses.
   */
  public static void injectSetSubscriptionNavigator(NowPlayingActivity instance,
      SubscriptionNavigator setSubscriptionNavigator) {
    instance.setSubscriptionNavigator(setSubscriptionNavigator);
  }
}
