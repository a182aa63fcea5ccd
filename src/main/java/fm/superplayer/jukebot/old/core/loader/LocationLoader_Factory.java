/*
 * Builds LocationLoader objects in two steps: the constructor gets a Context, PermissionUtils and
 * a FeaturesCache, then the SharedPreferences field inherited from CachedModel is set through
 * CachedModel_MembersInjector. Each get asks every provider again, so any sharing of instances is
 * up to the providers.
 */
package fm.superplayer.jukebot.old.core.loader;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;

import javax.inject.Provider;

public final class LocationLoader_Factory implements Factory<LocationLoader> {
    private final Provider<Context> contextProvider;

    private final Provider<PermissionUtils> permissionUtilsProvider;

    /**
     * Two providers share the cache name: this one feeds the constructor, while cacheProvider2
     * fills the inherited field.
     */
    private final Provider<FeaturesCache> cacheProvider;

    private final Provider<SharedPreferences> cacheProvider2;

    public LocationLoader_Factory(Provider<Context> contextProvider,
            Provider<PermissionUtils> permissionUtilsProvider, Provider<FeaturesCache> cacheProvider,
            Provider<SharedPreferences> cacheProvider2) {
        this.contextProvider = contextProvider;
        this.permissionUtilsProvider = permissionUtilsProvider;
        this.cacheProvider = cacheProvider;
        this.cacheProvider2 = cacheProvider2;
    }

    @Override
    public LocationLoader get() {
        LocationLoader instance = newInstance(contextProvider.get(), permissionUtilsProvider.get(), cacheProvider.get());
        // Without this step the loader's inherited get, store and invalidate would work on a null
        // cache.
        CachedModel_MembersInjector.injectCache(instance, cacheProvider2.get());
        return instance;
    }

    public static LocationLoader_Factory create(Provider<Context> contextProvider,
            Provider<PermissionUtils> permissionUtilsProvider, Provider<FeaturesCache> cacheProvider,
            Provider<SharedPreferences> cacheProvider2) {
        return new LocationLoader_Factory(contextProvider, permissionUtilsProvider, cacheProvider, cacheProvider2);
    }

    /**
     * Runs only the constructor; callers of this method must still set the SharedPreferences field
     * before using the loader's cache methods.
     */
    public static LocationLoader newInstance(Context context, PermissionUtils permissionUtils, FeaturesCache cache) {
        return new LocationLoader(context, permissionUtils, cache);
    }

}
