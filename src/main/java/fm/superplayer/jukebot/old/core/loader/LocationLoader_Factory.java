package fm.superplayer.jukebot.old.core.loader;

import android.content.Context;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;

public final class LocationLoader_Factory implements Factory<LocationLoader> {

    /**
     * Builds a LocationLoader directly from the given context, permission helper and features
     * cache.
     */
    public static LocationLoader newInstance(Context context, PermissionUtils permissionUtils, FeaturesCache cache) {
        return new LocationLoader(context, permissionUtils, cache);
    }

}
