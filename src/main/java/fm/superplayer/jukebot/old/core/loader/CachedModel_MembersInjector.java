/*
 * Sets the SharedPreferences cache field of a CachedModel; injectMembers takes a fresh value from
 * the provider, and the static injectCache lets factories of subclasses fill the inherited field
 * directly.
 */
package fm.superplayer.jukebot.old.core.loader;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CachedModel_MembersInjector<T> implements MembersInjector<CachedModel<T>> {
    private final Provider<SharedPreferences> cacheProvider;

    public CachedModel_MembersInjector(Provider<SharedPreferences> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public void injectMembers(CachedModel<T> instance) {
        injectCache(instance, cacheProvider.get());
    }

    public static <T> void injectCache(CachedModel<T> instance, SharedPreferences cache) {
        instance.cache = cache;
    }

}
