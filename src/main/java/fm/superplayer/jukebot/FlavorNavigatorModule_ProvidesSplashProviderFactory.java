/*
 * Builds the SplashProvider binding from the app's ApplicationCache. get() fetches the cache from
 * its provider and passes it to FlavorNavigatorModule.providesSplashProvider. The factory keeps no
 * result between calls.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.cache.ApplicationCache;
import fm.superplayer.jukebot.shared.SplashProvider;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvidesSplashProviderFactory implements Factory<SplashProvider> {
  private final FlavorNavigatorModule module;

  /**
   * Fetched on each get(); whether the same cache comes back every time depends on the provider
   * passed in.
   */
  private final Provider<ApplicationCache> applicationCacheProvider;

  public FlavorNavigatorModule_ProvidesSplashProviderFactory(FlavorNavigatorModule module,
      Provider<ApplicationCache> applicationCacheProvider) {
    this.module = module;
    this.applicationCacheProvider = applicationCacheProvider;
  }

  @Override
  public SplashProvider get() {
    return providesSplashProvider(module, applicationCacheProvider.get());
  }

  public static FlavorNavigatorModule_ProvidesSplashProviderFactory create(FlavorNavigatorModule module,
      Provider<ApplicationCache> applicationCacheProvider) {
    return new FlavorNavigatorModule_ProvidesSplashProviderFactory(module, applicationCacheProvider);
  }

  public static SplashProvider providesSplashProvider(FlavorNavigatorModule instance,
      ApplicationCache applicationCache) {
    // A null from providesSplashProvider is reported as a NullPointerException with the message
    // below rather than returned.
    return Preconditions.checkNotNull(instance.providesSplashProvider(applicationCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
