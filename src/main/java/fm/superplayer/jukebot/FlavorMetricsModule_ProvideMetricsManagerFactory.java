/*
 * Binds the MetricsManager interface by passing an SplMetricsManager from its provider through
 * FlavorMetricsModule.provideMetricsManager on every get(). The constructor and create only store
 * the module and provider. The static provideMetricsManager does the actual work and can be called
 * directly with an already-resolved SplMetricsManager.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.infra.metrics.SplMetricsManager;
import fm.superplayer.jukebot.shared.MetricsManager;

import javax.inject.Provider;

public final class FlavorMetricsModule_ProvideMetricsManagerFactory implements Factory<MetricsManager> {
  private final FlavorMetricsModule module;

  /**
   * Read only inside get(), once per call, so the concrete manager is not requested when the
   * factory is built.
   */
  private final Provider<SplMetricsManager> splMetricsManagerProvider;

  public FlavorMetricsModule_ProvideMetricsManagerFactory(FlavorMetricsModule module,
      Provider<SplMetricsManager> splMetricsManagerProvider) {
    this.module = module;
    this.splMetricsManagerProvider = splMetricsManagerProvider;
  }

  @Override
  public MetricsManager get() {
    return provideMetricsManager(module, splMetricsManagerProvider.get());
  }

  public static FlavorMetricsModule_ProvideMetricsManagerFactory create(FlavorMetricsModule module,
      Provider<SplMetricsManager> splMetricsManagerProvider) {
    return new FlavorMetricsModule_ProvideMetricsManagerFactory(module, splMetricsManagerProvider);
  }

  public static MetricsManager provideMetricsManager(FlavorMetricsModule instance,
      SplMetricsManager splMetricsManager) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideMetricsManager(splMetricsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
