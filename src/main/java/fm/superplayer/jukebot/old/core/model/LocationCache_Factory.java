/*
 * Creates LocationCache objects with the no-argument constructor and then sets their inherited
 * SharedPreferences cache field, taking a fresh value from the provider on each get.
 */
package fm.superplayer.jukebot.old.core.model;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;

import javax.inject.Provider;

public final class LocationCache_Factory implements Factory<LocationCache> {
  private final Provider<SharedPreferences> cacheProvider;

  public LocationCache_Factory(Provider<SharedPreferences> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LocationCache get() {
    LocationCache instance = newInstance();
    CachedModel_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static LocationCache_Factory create(Provider<SharedPreferences> cacheProvider) {
    return new LocationCache_Factory(cacheProvider);
  }

  /**
   * Leaves the cache field unset; only get fills it.
   */
  public static LocationCache newInstance() {
    return new LocationCache();
  }
}
