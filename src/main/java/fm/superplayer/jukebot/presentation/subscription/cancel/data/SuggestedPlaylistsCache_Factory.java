/*
 * Builds SuggestedPlaylistsCache objects for injection. get makes a fresh instance with the
 * no-argument constructor and then sets its SharedPreferences through CachedModel's injector, so
 * each call returns a new cache that is ready to use. create wraps a provider in a factory, while
 * newInstance skips the preferences step.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;

import javax.inject.Provider;

public final class SuggestedPlaylistsCache_Factory implements Factory<SuggestedPlaylistsCache> {
  private final Provider<SharedPreferences> cacheProvider;

  public SuggestedPlaylistsCache_Factory(Provider<SharedPreferences> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SuggestedPlaylistsCache get() {
    SuggestedPlaylistsCache instance = newInstance();
    CachedModel_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static SuggestedPlaylistsCache_Factory create(Provider<SharedPreferences> cacheProvider) {
    return new SuggestedPlaylistsCache_Factory(cacheProvider);
  }

  public static SuggestedPlaylistsCache newInstance() {
    return new SuggestedPlaylistsCache();
  }
}
