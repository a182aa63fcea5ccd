/*
 * Dagger factory for MusicListAdapter. Its get() builds the adapter from the activity and fragment
 * manager through the constructor, then fills eight more dependencies by calling the static
 * setters of MusicListAdapter_MembersInjector. Every get() calls each provider again, so whether
 * two adapters share a dependency depends only on how that provider is scoped. create() wraps the
 * providers, and newInstance() builds a bare adapter without touching any provider.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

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

/**
 * Each get() builds a new MusicListAdapter, pulling fresh values from its providers.
 */
public final class MusicListAdapter_Factory implements Factory<MusicListAdapter> {
  /**
   * The activity and fragment manager go to the constructor, and every other provider below feeds
   * a field injection.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<FragmentManager> managerProvider;

  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider;

  private final Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider;

  private final Provider<LoveHateManager> loveHateManagerProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;

  private final Provider<ConversionNavigator> conversionNavigatorProvider;

  private final Provider<TrackMenuOptionsProvider> trackOptionsProviderProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider fails
   * only when get() calls it.
   */
  public MusicListAdapter_Factory(
      Provider<Activity> activityProvider, Provider<FragmentManager> managerProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider,
      Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider,
      Provider<LoveHateManager> loveHateManagerProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<TrackMenuOptionsProvider> trackOptionsProviderProvider) {
    this.activityProvider = activityProvider;
    this.managerProvider = managerProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.lovedMusicsRepositoryProvider = lovedMusicsRepositoryProvider;
    this.hatedMusicsRepositoryProvider = hatedMusicsRepositoryProvider;
    this.loveHateManagerProvider = loveHateManagerProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.featureValidatorProvider = featureValidatorProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    this.trackOptionsProviderProvider = trackOptionsProviderProvider;
  }

  @Override
  public MusicListAdapter get() {
    // The constructor runs before any injection, so it cannot see the eight injected fields. Those
    // fields are then set in the fixed order below, and each one comes from its own provider call.
    MusicListAdapter instance = newInstance(activityProvider.get(), managerProvider.get());
    MusicListAdapter_MembersInjector.injectAccountCache(instance, accountCacheProvider.get());
    MusicListAdapter_MembersInjector.injectLovedMusicsRepository(instance, lovedMusicsRepositoryProvider.get());
    MusicListAdapter_MembersInjector.injectHatedMusicsRepository(instance, hatedMusicsRepositoryProvider.get());
    MusicListAdapter_MembersInjector.injectLoveHateManager(instance, loveHateManagerProvider.get());
    MusicListAdapter_MembersInjector.injectPreferencesCache(instance, preferencesCacheProvider.get());
    MusicListAdapter_MembersInjector.injectFeatureValidator(instance, featureValidatorProvider.get());
    MusicListAdapter_MembersInjector.injectConversionNavigator(instance, conversionNavigatorProvider.get());
    MusicListAdapter_MembersInjector.injectTrackOptionsProvider(instance, trackOptionsProviderProvider.get());
    return instance;
  }

  /**
   * Static entry point that takes the same arguments in the same order as the constructor and only
   * wraps them.
   */
  public static MusicListAdapter_Factory create(
      Provider<Activity> activityProvider, Provider<FragmentManager> managerProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider,
      Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider,
      Provider<LoveHateManager> loveHateManagerProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<TrackMenuOptionsProvider> trackOptionsProviderProvider) {
    return new MusicListAdapter_Factory(activityProvider, managerProvider, accountCacheProvider, lovedMusicsRepositoryProvider, hatedMusicsRepositoryProvider, loveHateManagerProvider, preferencesCacheProvider, featureValidatorProvider, conversionNavigatorProvider, trackOptionsProviderProvider);
  }

  /**
   * Builds the adapter from its constructor arguments alone, so none of the eight injected fields
   * are set on the result.
   */
  public static MusicListAdapter newInstance(Activity activity, FragmentManager manager) {
    return new MusicListAdapter(activity, manager);
  }
}
