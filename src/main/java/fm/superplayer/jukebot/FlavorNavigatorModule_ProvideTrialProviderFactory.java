/*
 * Binds TrialProvider by calling FlavorNavigatorModule.provideTrialProvider, which takes no
 * arguments, on every get(). A null return becomes a NullPointerException instead of being handed
 * to the caller.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.shared.TrialProvider;

public final class FlavorNavigatorModule_ProvideTrialProviderFactory implements Factory<TrialProvider> {
  private final FlavorNavigatorModule module;

  public FlavorNavigatorModule_ProvideTrialProviderFactory(FlavorNavigatorModule module) {
    this.module = module;
  }

  @Override
  public TrialProvider get() {
    return provideTrialProvider(module);
  }

  public static FlavorNavigatorModule_ProvideTrialProviderFactory create(FlavorNavigatorModule module) {
    return new FlavorNavigatorModule_ProvideTrialProviderFactory(module);
  }

  /**
   * Usable directly with a module instance, without creating the factory.
   */
  public static TrialProvider provideTrialProvider(FlavorNavigatorModule instance) {
    return Preconditions.checkNotNull(instance.provideTrialProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
