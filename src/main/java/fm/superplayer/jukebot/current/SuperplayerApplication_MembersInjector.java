package fm.superplayer.jukebot.current;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;
import fm.superplayer.jukebot.shared.MetricsManager;

/**
 * Each method sets one dependency on an existing SuperplayerApplication through its setter. None
 * of them checks for null, so a null argument reaches the setter as is. The methods are
 * independent, so any order works unless the setters themselves rely on one another.
 */
public final class SuperplayerApplication_MembersInjector implements MembersInjector<SuperplayerApplication> {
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
