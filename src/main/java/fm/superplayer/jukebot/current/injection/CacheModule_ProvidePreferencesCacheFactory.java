/*
 * Supplies a PreferencesCache from CacheModule.providePreferencesCache, a binding with no
 * dependencies of its own. A null return is turned into a NullPointerException.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;

public final class CacheModule_ProvidePreferencesCacheFactory implements Factory<PreferencesCache> {
  private final CacheModule module;

  public CacheModule_ProvidePreferencesCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public PreferencesCache get() {
    // Routing through the static helper keeps the null check in one place for both the instance
    // path and the static path.
    return providePreferencesCache(module);
  }

  public static CacheModule_ProvidePreferencesCacheFactory create(CacheModule module) {
    return new CacheModule_ProvidePreferencesCacheFactory(module);
  }

  public static PreferencesCache providePreferencesCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.providePreferencesCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
