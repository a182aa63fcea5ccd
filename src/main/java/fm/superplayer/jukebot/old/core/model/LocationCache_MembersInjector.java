/*
 * Fills the inherited SharedPreferences field of a LocationCache built elsewhere, by handing a
 * fresh provider value to CachedModel_MembersInjector, since the field itself is declared on
 * CachedModel.
 */
package fm.superplayer.jukebot.old.core.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;

import javax.inject.Provider;

public final class LocationCache_MembersInjector implements MembersInjector<LocationCache> {
  private final Provider<SharedPreferences> cacheProvider;

  public LocationCache_MembersInjector(Provider<SharedPreferences> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<LocationCache> create(Provider<SharedPreferences> cacheProvider) {
    return new LocationCache_MembersInjector(cacheProvider);
  }

  @Override
  public void injectMembers(LocationCache instance) {
    // Calling it again replaces the field with whatever the provider returns next.
    CachedModel_MembersInjector.injectCache(instance, cacheProvider.get());
  }
}
