/*
 * Keeps one model of type T as JSON in injected SharedPreferences under a key the subclass
 * supplies, with an optional expiry timestamp under that key plus _EXPIRATION. store writes both
 * through one editor; get parses the JSON without checking expiry, so subclasses call
 * isCachedVersionValid on the loaded value to judge freshness. invalidate drops only the
 * timestamp. The cache field must be injected before any of these runs.
 */
package fm.superplayer.jukebot.old.core.loader;

import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import fm.superplayer.jukebot.current.infra.api.superplayer.DateDeserializer;

import io.realm.RealmObject;

import java.lang.reflect.Type;
import java.util.Date;

import javax.inject.Inject;

public abstract class CachedModel<T> {

    /**
     * Durations are in milliseconds; NEVER from getExpirationTime means no timestamp is written or
     * checked.
     */
    protected static final long NEVER = -1;
    protected static final long MINUTE = 60000;
    protected static final long HOUR = MINUTE * 60;
    protected static final long SECOND = 1000;
    protected static final long DAY = 24 * HOUR;
    protected static final long WEEK = 7 * DAY;

    public static final String EXPIRATION_SUFIX = "_EXPIRATION";

    @Inject SharedPreferences cache;
    /**
     * Kept because the erased T cannot be recovered at run time, and Gson needs it to rebuild T.
     */
    private Type typeOfT;

    protected CachedModel(Type typeOfT) {
        this.typeOfT = typeOfT;
    }

    protected abstract long getExpirationTime();

    protected abstract String getKey();

    protected void onSave(SharedPreferences.Editor editor, T model) {
        // nothing to save
    }

    private String getExpirationKey() {
        return getKey() + EXPIRATION_SUFIX;
    }

    private long getCurrentTime() {
        return new Date().getTime();
    }

    private boolean expires() {
        return getExpirationTime() != NEVER;
    }

    /**
     * With a one-hour lifetime stored at 1,000,000 ms, the timestamp is 4,600,000, so the value is
     * valid up to and including that instant; a missing timestamp counts as expired.
     */
    protected boolean isCachedVersionValid(T cached) {
        return cached != null
                && (!expires() || (cache.contains(getExpirationKey()) && getCurrentTime() <= cache.getLong(getExpirationKey(), 0)));
    }

    private Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Skips only fields declared on RealmObject itself, not those of its subclasses.
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return gsonBuilder.create();
    }

    protected <V> String toJson(V object) {
        return getGson().toJson(object);
    }

    protected void saveOnCache(T model) {
        SharedPreferences.Editor editor = cache.edit();

        String objectJson = toJson(model);
        editor.putString(getKey(), objectJson);

        if (expires()) {
            long expirationTime = getCurrentTime() + getExpirationTime();
            editor.putLong(getExpirationKey(), expirationTime);
        }

        // Subclass extras go into the same editor, so apply writes them together with the JSON and
        // timestamp.
        onSave(editor, model);

        editor.apply();
    }

    /**
     * Returns null when the key is absent or the stored text fails to parse.
     */
    protected <V> V loadJson(String key, Type type) {
        String data = cache.getString(key, null);
        if (data != null) {
            try {
                return getGson().fromJson(data, type);
            } catch (JsonParseException ex) {
                return null;
            }
        }
        return null;
    }

    protected T loadFromCache() {
        return loadJson(getKey(), typeOfT);
    }

    public T get() {
        return loadFromCache();
    }

    public void store(T value) {
        saveOnCache(value);
    }

    /**
     * Leaves the JSON in place, so get still returns it and only isCachedVersionValid turns false;
     * models that never expire are left untouched.
     */
    public void invalidate() {
        if (expires()) {
            SharedPreferences.Editor editor = cache.edit();
            editor.remove(getExpirationKey());
            editor.apply();
        }
    }

}
