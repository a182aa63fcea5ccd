/*
 * Builds FirebaseMetrics objects for Dagger from four providers: a Context, a CommunicationRole, a
 * MetricsHelper and a SingleCache of Account. The constructor stores the four providers. Each
 * get() reads one value from each provider and passes them, in that order, to newInstance, which
 * runs the FirebaseMetrics constructor. create and the public constructor produce the same
 * factory. newInstance can also be called directly when the four values are already at hand.
 */
package fm.superplayer.jukebot.old.metrics;

import android.content.Context;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.communication.CommunicationRole;

import javax.inject.Provider;

public final class FirebaseMetrics_Factory implements Factory<FirebaseMetrics> {
  private final Provider<Context> contextProvider;

  private final Provider<CommunicationRole> communicationRoleProvider;

  private final Provider<MetricsHelper> metricsHelperProvider;

  private final Provider<SingleCache<Account>> accountRepositoryProvider;

  public FirebaseMetrics_Factory(
      Provider<Context> contextProvider,
      Provider<CommunicationRole> communicationRoleProvider,
      Provider<MetricsHelper> metricsHelperProvider,
      Provider<SingleCache<Account>> accountRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.communicationRoleProvider = communicationRoleProvider;
    this.metricsHelperProvider = metricsHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public FirebaseMetrics get() {
    // Each call runs the constructor again, so two get() calls return two distinct FirebaseMetrics
    // objects even when the providers hand back shared values.
    return newInstance(contextProvider.get(), communicationRoleProvider.get(), metricsHelperProvider.get(), accountRepositoryProvider.get());
  }

  public static FirebaseMetrics_Factory create(
      Provider<Context> contextProvider,
      Provider<CommunicationRole> communicationRoleProvider,
      Provider<MetricsHelper> metricsHelperProvider,
      Provider<SingleCache<Account>> accountRepositoryProvider) {
    return new FirebaseMetrics_Factory(contextProvider, communicationRoleProvider, metricsHelperProvider, accountRepositoryProvider);
  }

  public static FirebaseMetrics newInstance(Context context, CommunicationRole communicationRole, MetricsHelper metricsHelper, SingleCache<Account> accountRepository) {
    return new FirebaseMetrics(context, communicationRole, metricsHelper, accountRepository);
  }
}
