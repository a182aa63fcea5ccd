/*
 * Fills an already created SuperplayerApplication with its dependencies by calling its setters
 * rather than its constructor. Five providers are stored at construction. injectMembers asks each
 * provider for a value and passes it to a matching static inject method, which calls one setter on
 * the instance. The static methods let a caller set a single dependency without building the
 * injector.
 */
package fm.superplayer.jukebot.current;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;
import fm.superplayer.jukebot.shared.MetricsManager;

import javax.inject.Provider;

public final class SuperplayerApplication_MembersInjector implements MembersInjector<SuperplayerApplication> {
  /**
   * Supplies the SingleCache<Account> that reaches the instance through setAccountCache.
   */
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<MetricsManager> metricsManagerProvider;
  private final Provider<TracksRecorder> tracksRecorderProvider;
  private final Provider<SetupLoader> setupLoaderProvider;
  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider;

  public SuperplayerApplication_MembersInjector(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<TracksRecorder> tracksRecorderProvider,
      Provider<SetupLoader> setupLoaderProvider,
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.tracksRecorderProvider = tracksRecorderProvider;
    this.setupLoaderProvider = setupLoaderProvider;
    this.firebaseRemoteConfigProviderProvider = firebaseRemoteConfigProviderProvider;
  }

  @Override
  public void injectMembers(SuperplayerApplication instance) {
    // Setters run in a fixed order: account cache, metrics manager, tracks recorder, setup loader,
    // then remote config provider. A setter that reads another field sees only the values set
    // before it.
    injectSetAccountCache(instance, accountCacheProvider.get());
    injectSetMetricsManager(instance, metricsManagerProvider.get());
    injectSetTracksRecorder(instance, tracksRecorderProvider.get());
    injectSetSetupLoader(instance, setupLoaderProvider.get());
    // If any provider throws, the setters after it are not called and the instance stays partly
    // filled.
    injectSetFirebaseRemoteConfigProvider(instance, firebaseRemoteConfigProviderProvider.get());
  }

  /**
   * Each static inject method only forwards to one setter and adds no null check, so a null value
   * from a provider reaches the setter unchanged.
   */
  public static void injectSetAccountCache(SuperplayerApplication instance,
      SingleCache<Account> accountCache) {
    instance.setAccountCache(accountCache);
  }

  public static void injectSetMetricsManager(SuperplayerApplication instance,
      MetricsManager metricsManager) {
    instance.setMetricsManager(metricsManager);
  }

  public static void injectSetTracksRecorder(SuperplayerApplication instance,
      TracksRecorder tracksRecorder) {
    instance.setTracksRecorder(tracksRecorder);
  }

  public static void injectSetSetupLoader(SuperplayerApplication instance, SetupLoader setupLoader) {
    instance.setSetupLoader(setupLoader);
  }

  public static void injectSetFirebaseRemoteConfigProvider(SuperplayerApplication instance,
      FirebaseRemoteConfigProvider firebaseRemoteConfigProvider) {
    instance.setFirebaseRemoteConfigProvider(firebaseRemoteConfigProvider);
  }
}
