/*
 * Base class for preference-backed caches. Each instance created with a context uses the same
 * SharedPreferences file, "CACHING", so keys from every subclass share one namespace. Values are
 * stored either as primitives or as Gson JSON strings, and the object helpers sit on top of
 * saveString and loadString.
 */
package fm.superplayer.jukebot.old.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

class CacheObjects {

    Context context;
    private SharedPreferences cache;

    /**
     * With a null context both fields stay null. The load methods then return a default
     * (loadString returns null), while the save and remove methods throw NullPointerException.
     */
    public CacheObjects(Context context) {
        if (context == null)
            return;
        this.context = context;
        cache = context.getSharedPreferences("CACHING", Context.MODE_PRIVATE);
    }

    protected void removeKey(final String key) {
        SharedPreferences.Editor editor;
        editor = cache.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * With sync true, commit() writes to storage before returning. With sync false, apply()
     * updates memory at once and writes in the background.
     */
    protected void saveBoolean(final String key, final boolean value, final boolean sync) {
        SharedPreferences.Editor editor;
        editor = cache.edit();
        editor.putBoolean(key, value);
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    protected void saveBoolean(final String key, final boolean value) {
        saveBoolean(key, value, false);
    }

    protected boolean loadBoolean(final String key, final boolean defaultValue) {
        // A null cache yields false even when defaultValue is true.
        return cache != null && cache.getBoolean(key, defaultValue);
    }

    protected void saveInt(final String key, final int value) {
        SharedPreferences.Editor editor;
        editor = cache.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    protected int loadInt(String key, int defaultValue) {
        if (cache == null) {
            return defaultValue;
        }
        return cache.getInt(key, defaultValue);
    }

    protected void saveString(final String key, final String value) {
        SharedPreferences.Editor editor;
        editor = cache.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected String loadString(final String key, final String defaultValue) {
        // Unlike loadInt, a null cache returns null here rather than defaultValue.
        if (cache == null)
            return null;
        return cache.getString(key, defaultValue);
    }

    protected <T> void saveObject(final Gson gson, final String key, final T object) {
        String json;
        json = gson.toJson(object);
        saveString(key, json);
    }

    protected <T> void saveObject(final String key, final T object) {
        // Uses a new default Gson on each call, so custom settings such as date formats need the
        // overload that takes a Gson.
        saveObject(new Gson(), key, object);
    }

    /**
     * Takes a Type rather than a Class so that generic collections such as HashSet<String> keep
     * their element type.
     */
    protected <T> void saveGenericObject(final Gson gson, final String key, final T object, final Type type) {
        String json;
        json = gson.toJson(object, type);
        saveString(key, json);
    }

    protected <T> void saveGenericObject(final String key, final T object, final Type type) {
        saveGenericObject(new Gson(), key, object, type);
    }

    /**
     * defaultValue is JSON text, parsed when the key is absent. Only JsonSyntaxException is
     * caught: it is reported to Crashlytics and turned into null, and other runtime exceptions
     * propagate.
     */
    protected <T> T loadObject(final Gson gson, final String key, final Class<T> objectType, final String defaultValue) {
        String json = loadString(key, defaultValue);
        if (json == null)
            return null;

        try {
            return gson.fromJson(json, objectType);
        } catch (JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    protected <T> T loadObject(final String key, final Class<T> objectType, final String defaultValue) {
        return loadObject(new Gson(), key, objectType, defaultValue);
    }

    /**
     * Unlike loadObject, parse errors are not caught here and reach the caller.
     */
    protected <T> T loadGenericObject(final Gson gson, final String key, final Type type, final String defaultValue) {
        String json = loadString(key, defaultValue);
        if (json == null)
            return null;
        return gson.fromJson(json, type);
    }

    protected <T> T loadGenericObject(final String key, final Type type, final String defaultValue) {
        return loadGenericObject(new Gson(), key, type, defaultValue);
    }
}
