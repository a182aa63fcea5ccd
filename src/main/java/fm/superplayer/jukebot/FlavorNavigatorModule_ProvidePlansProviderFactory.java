package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.shared.PlansProvider;

public final class FlavorNavigatorModule_ProvidePlansProviderFactory implements Factory<PlansProvider> {
  public static PlansProvider providePlansProvider(FlavorNavigatorModule instance) {
    // Generated Dagger provider. A null PlansProvider from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.providePlansProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
