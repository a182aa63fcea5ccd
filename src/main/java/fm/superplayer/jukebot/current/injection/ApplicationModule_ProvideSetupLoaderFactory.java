/*
 * Supplies the SetupLoader interface binding from a SetupLoaderImpl: get first obtains the
 * implementation from setupLoaderProvider, then passes it through
 * ApplicationModule.provideSetupLoader, whose return value is handed out. No value is stored
 * between calls, so instance reuse depends on the provider and the module method.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader;
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSetupLoaderFactory implements Factory<SetupLoader> {
  private final ApplicationModule module;

  /**
   * Held as a Provider so the SetupLoaderImpl is requested only when get runs, not when this
   * factory is constructed.
   */
  private final Provider<SetupLoaderImpl> setupLoaderProvider;

  public ApplicationModule_ProvideSetupLoaderFactory(ApplicationModule module,
      Provider<SetupLoaderImpl> setupLoaderProvider) {
    this.module = module;
    this.setupLoaderProvider = setupLoaderProvider;
  }

  @Override
  public SetupLoader get() {
    return provideSetupLoader(module, setupLoaderProvider.get());
  }

  public static ApplicationModule_ProvideSetupLoaderFactory create(ApplicationModule module,
      Provider<SetupLoaderImpl> setupLoaderProvider) {
    return new ApplicationModule_ProvideSetupLoaderFactory(module, setupLoaderProvider);
  }

  public static SetupLoader provideSetupLoader(ApplicationModule module, SetupLoaderImpl setupLoader) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(module.provideSetupLoader(setupLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
