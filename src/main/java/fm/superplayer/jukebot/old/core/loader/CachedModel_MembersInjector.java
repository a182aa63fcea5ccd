package fm.superplayer.jukebot.old.core.loader;

import android.content.SharedPreferences;

import dagger.MembersInjector;

public final class CachedModel_MembersInjector<T> implements MembersInjector<CachedModel<T>> {

    /**
     * Sets the SharedPreferences that every CachedModel read and write goes through.
     */
    public static <T> void injectCache(CachedModel<T> instance, SharedPreferences cache) {
        instance.cache = cache;
    }

}
