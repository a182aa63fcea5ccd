/*
 * Binds PlansProvider from FlavorNavigatorModule.providePlansProvider, which needs no inputs. Each
 * get() calls it afresh and throws NullPointerException if it returns null.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.shared.PlansProvider;

public final class FlavorNavigatorModule_ProvidePlansProviderFactory implements Factory<PlansProvider> {
  private final FlavorNavigatorModule module;

  public FlavorNavigatorModule_ProvidePlansProviderFactory(FlavorNavigatorModule module) {
    this.module = module;
  }

  @Override
  public PlansProvider get() {
    return providePlansProvider(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module.
   */
  public static FlavorNavigatorModule_ProvidePlansProviderFactory create(FlavorNavigatorModule module) {
    return new FlavorNavigatorModule_ProvidePlansProviderFactory(module);
  }

  public static PlansProvider providePlansProvider(FlavorNavigatorModule instance) {
    return Preconditions.checkNotNull(instance.providePlansProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
