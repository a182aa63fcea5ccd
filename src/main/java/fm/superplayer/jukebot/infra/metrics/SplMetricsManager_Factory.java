/*
 * Builds SplMetricsManager objects from a FirebaseMetrics provider. get() asks the provider for a
 * value and passes it to newInstance, which calls the constructor, so each get() produces a new
 * manager. create wraps a provider in a factory, and newInstance builds one directly from a ready
 * metrics object.
 */
package fm.superplayer.jukebot.infra.metrics;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.metrics.FirebaseMetrics;

import javax.inject.Provider;

public final class SplMetricsManager_Factory implements Factory<SplMetricsManager> {
  private final Provider<FirebaseMetrics> firebaseMetricsProvider;

  public SplMetricsManager_Factory(Provider<FirebaseMetrics> firebaseMetricsProvider) {
    this.firebaseMetricsProvider = firebaseMetricsProvider;
  }

  @Override
  public SplMetricsManager get() {
    return newInstance(firebaseMetricsProvider.get());
  }

  public static SplMetricsManager_Factory create(
      Provider<FirebaseMetrics> firebaseMetricsProvider) {
    return new SplMetricsManager_Factory(firebaseMetricsProvider);
  }

  public static SplMetricsManager newInstance(FirebaseMetrics firebaseMetrics) {
    return new SplMetricsManager(firebaseMetrics);
  }
}
