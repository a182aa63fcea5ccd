/*
 * Supplies a SynchronousCache of SuperplayerLocation values by handing a CurrentLocationLoaderImpl
 * to SmallWorkersModule.provideLocationInMemory. get() resolves the loader first; the static
 * helper then calls the module and rejects a null cache. The binding is keyed on the full generic
 * type, so consumers must request SynchronousCache<SuperplayerLocation> to reach it.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache;
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl;
import fm.superplayer.jukebot.current.model.SuperplayerLocation;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvideLocationInMemoryFactory implements Factory<SynchronousCache<SuperplayerLocation>> {
  private final SmallWorkersModule module;

  /**
   * Resolved afresh on each get(). The module receives the concrete loader type rather than an
   * interface.
   */
  private final Provider<CurrentLocationLoaderImpl> locationLoaderProvider;

  public SmallWorkersModule_ProvideLocationInMemoryFactory(SmallWorkersModule module,
      Provider<CurrentLocationLoaderImpl> locationLoaderProvider) {
    this.module = module;
    this.locationLoaderProvider = locationLoaderProvider;
  }

  @Override
  public SynchronousCache<SuperplayerLocation> get() {
    // Because the loader is fetched before the module call, an exception while building it ends
    // get() without touching the module.
    return provideLocationInMemory(module, locationLoaderProvider.get());
  }

  public static SmallWorkersModule_ProvideLocationInMemoryFactory create(SmallWorkersModule module,
      Provider<CurrentLocationLoaderImpl> locationLoaderProvider) {
    return new SmallWorkersModule_ProvideLocationInMemoryFactory(module, locationLoaderProvider);
  }

  public static SynchronousCache<SuperplayerLocation> provideLocationInMemory(
      SmallWorkersModule instance, CurrentLocationLoaderImpl locationLoader) {
    return Preconditions.checkNotNull(instance.provideLocationInMemory(locationLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
