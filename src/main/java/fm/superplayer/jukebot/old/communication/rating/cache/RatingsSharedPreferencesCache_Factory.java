/*
 * Dagger factory for the ratings SharedPreferences cache; create wraps the provider that get()
 * pulls from on every call.
 */
package fm.superplayer.jukebot.old.communication.rating.cache;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;

import javax.inject.Provider;

/**
 * The cache takes no constructor dependencies, so get() builds a new instance on every call and
 * then injects its SharedPreferences.
 */
public final class RatingsSharedPreferencesCache_Factory implements Factory<RatingsSharedPreferencesCache> {
  private final Provider<SharedPreferences> cacheProvider;

  public RatingsSharedPreferencesCache_Factory(Provider<SharedPreferences> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RatingsSharedPreferencesCache get() {
    RatingsSharedPreferencesCache instance = newInstance();
    // The preferences go in through the CachedModel injector, since that type declares the cache
    // field.
    CachedModel_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static RatingsSharedPreferencesCache_Factory create(Provider<SharedPreferences> cacheProvider) {
    return new RatingsSharedPreferencesCache_Factory(cacheProvider);
  }

  /**
   * Plain construction with no injection, so a caller using it directly must set the
   * SharedPreferences itself.
   */
  public static RatingsSharedPreferencesCache newInstance() {
    return new RatingsSharedPreferencesCache();
  }
}
