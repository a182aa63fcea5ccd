/*
 * Supplies the android.os.Handler binding from CacheModule.provideRealmHandler. Which Looper the
 * Handler posts to is decided by the module, not here.
 */
package fm.superplayer.jukebot.current.injection;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideRealmHandlerFactory implements Factory<Handler> {
  private final CacheModule module;

  public CacheModule_ProvideRealmHandlerFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideRealmHandler(module);
  }

  public static CacheModule_ProvideRealmHandlerFactory create(CacheModule module) {
    return new CacheModule_ProvideRealmHandlerFactory(module);
  }

  public static Handler provideRealmHandler(CacheModule instance) {
    // A null Handler from the module causes a NullPointerException here, rather than later at a
    // use site.
    return Preconditions.checkNotNull(instance.provideRealmHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
