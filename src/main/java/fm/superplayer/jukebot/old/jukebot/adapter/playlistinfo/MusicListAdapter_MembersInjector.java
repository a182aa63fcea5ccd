/*
 * Dagger members injector for MusicListAdapter: it fills eight of the adapter's fields from
 * providers after the adapter has been constructed. create() hands the providers to the private
 * constructor, and injectMembers then calls each provider once and routes the value through a
 * static setter. MusicListAdapter_Factory calls the same static setters directly, so both paths
 * write the same fields the same way. The setters assign fields directly, so those fields must be
 * visible to this package and cannot be final.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider;

import javax.inject.Provider;

public final class MusicListAdapter_MembersInjector implements MembersInjector<MusicListAdapter> {
  /**
   * Fetches each dependency again on every call, in the same order the factory uses. A second call
   * overwrites all eight fields with whatever the providers return at that point.
   */
  @Override
  public void injectMembers(MusicListAdapter instance) {
    injectAccountCache(instance, accountCacheProvider.get());
    injectLovedMusicsRepository(instance, lovedMusicsRepositoryProvider.get());
    injectHatedMusicsRepository(instance, hatedMusicsRepositoryProvider.get());
    injectLoveHateManager(instance, loveHateManagerProvider.get());
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectFeatureValidator(instance, featureValidatorProvider.get());
    injectConversionNavigator(instance, conversionNavigatorProvider.get());
    // trackOptionsProvider here is the provider field, and its value is stored into the adapter
    // field of the same name.
    injectTrackOptionsProvider(instance, trackOptionsProvider.get());
  }

  /**
   * The only way to obtain an injector, because the constructor is private.
   */
  public static MembersInjector<MusicListAdapter> create(
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider,
      Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider,
      Provider<LoveHateManager> loveHateManagerProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<TrackMenuOptionsProvider> trackOptionsProvider) {
    return new MusicListAdapter_MembersInjector(
        accountCacheProvider,
        lovedMusicsRepositoryProvider,
        hatedMusicsRepositoryProvider,
        loveHateManagerProvider,
        preferencesCacheProvider,
        featureValidatorProvider,
        conversionNavigatorProvider,
        trackOptionsProvider);
  }

  /**
   * Static, so the factory can inject without building an injector. Each setter overwrites the
   * field even if it is already set and passes null through unchecked.
   */
  public static void injectAccountCache(
      MusicListAdapter instance, SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  public static void injectLovedMusicsRepository(
      MusicListAdapter instance, LovedMusicsRepository lovedMusicsRepository) {
    instance.lovedMusicsRepository = lovedMusicsRepository;
  }

  public static void injectHatedMusicsRepository(
      MusicListAdapter instance, HatedMusicsRepository hatedMusicsRepository) {
    instance.hatedMusicsRepository = hatedMusicsRepository;
  }

  public static void injectLoveHateManager(
      MusicListAdapter instance, LoveHateManager loveHateManager) {
    instance.loveHateManager = loveHateManager;
  }

  public static void injectPreferencesCache(
      MusicListAdapter instance, PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  public static void injectFeatureValidator(
      MusicListAdapter instance, FeatureValidatorUseCase featureValidator) {
    instance.featureValidator = featureValidator;
  }

  public static void injectConversionNavigator(
      MusicListAdapter instance, ConversionNavigator conversionNavigator) {
    instance.conversionNavigator = conversionNavigator;
  }

  public static void injectTrackOptionsProvider(
      MusicListAdapter instance, TrackMenuOptionsProvider trackOptionsProvider) {
    instance.trackOptionsProvider = trackOptionsProvider;
  }

  /**
   * Used only by injectMembers; the static setters take their values as arguments instead.
   */
  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider;

  private final Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider;

  private final Provider<LoveHateManager> loveHateManagerProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;

  private final Provider<ConversionNavigator> conversionNavigatorProvider;

  private final Provider<TrackMenuOptionsProvider> trackOptionsProvider;

  private MusicListAdapter_MembersInjector(
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider,
      Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider,
      Provider<LoveHateManager> loveHateManagerProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<TrackMenuOptionsProvider> trackOptionsProvider) {
    // These null checks run only when Java assertions are enabled, for example with -ea. Otherwise
    // a null provider is stored and fails with a NullPointerException at the first injectMembers
    // call.
    assert accountCacheProvider != null;
    this.accountCacheProvider = accountCacheProvider;
    assert lovedMusicsRepositoryProvider != null;
    this.lovedMusicsRepositoryProvider = lovedMusicsRepositoryProvider;
    assert hatedMusicsRepositoryProvider != null;
    this.hatedMusicsRepositoryProvider = hatedMusicsRepositoryProvider;
    assert loveHateManagerProvider != null;
    this.loveHateManagerProvider = loveHateManagerProvider;
    assert preferencesCacheProvider != null;
    this.preferencesCacheProvider = preferencesCacheProvider;
    assert featureValidatorProvider != null;
    this.featureValidatorProvider = featureValidatorProvider;
    assert conversionNavigatorProvider != null;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    assert trackOptionsProvider != null;
    this.trackOptionsProvider = trackOptionsProvider;
  }
}
