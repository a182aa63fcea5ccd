/*
 * Supplies the MetricsHelper binding by calling ApplicationModule.provideMetricsHelper on each
 * get, with no argument and no caching in this class. A null return throws NullPointerException
 * with the message below. The static provideMetricsHelper performs the same check without a
 * factory instance, and create only wraps the constructor.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.metrics.MetricsHelper;

public final class ApplicationModule_ProvideMetricsHelperFactory implements Factory<MetricsHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMetricsHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MetricsHelper get() {
    return provideMetricsHelper(module);
  }

  public static ApplicationModule_ProvideMetricsHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMetricsHelperFactory(module);
  }

  public static MetricsHelper provideMetricsHelper(ApplicationModule module) {
    return Preconditions.checkNotNull(module.provideMetricsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
