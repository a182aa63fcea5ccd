package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.cache.ApplicationCache;
import fm.superplayer.jukebot.shared.SplashProvider;

public final class FlavorNavigatorModule_ProvidesSplashProviderFactory implements Factory<SplashProvider> {
  public static SplashProvider providesSplashProvider(FlavorNavigatorModule instance,
      ApplicationCache applicationCache) {
    // The module builds the SplashProvider from the cache. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providesSplashProvider(applicationCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
