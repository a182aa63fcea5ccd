/*
 * Supplies a ReactiveLocationProvider to the Dagger graph. Each get fetches a Context from its
 * provider and hands it to the module's providerRxLocationProvider, and a null result from the
 * module throws NullPointerException instead of reaching callers.
 */
package fm.superplayer.jukebot.current.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class SmallWorkersModule_ProviderRxLocationProviderFactory implements Factory<ReactiveLocationProvider> {
  private final SmallWorkersModule module;
  private final Provider<Context> contextProvider;

  public SmallWorkersModule_ProviderRxLocationProviderFactory(SmallWorkersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    // The Context is fetched on every call and passed straight into the module method, so this
    // factory itself keeps no cached result.
    return providerRxLocationProvider(module, contextProvider.get());
  }

  public static SmallWorkersModule_ProviderRxLocationProviderFactory create(SmallWorkersModule module, Provider<Context> contextProvider) {
    return new SmallWorkersModule_ProviderRxLocationProviderFactory(module, contextProvider);
  }

  public static ReactiveLocationProvider providerRxLocationProvider(SmallWorkersModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providerRxLocationProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
