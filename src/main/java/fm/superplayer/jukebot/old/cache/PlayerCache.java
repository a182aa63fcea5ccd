/*
 * Persists player state: a has-played flag, a set of skipped track keys, a blacklist advice count
 * and a LimitSkip object. Skipped tracks are stored as one JSON array, so each add or remove loads
 * the whole set, changes it and writes it back.
 */
package fm.superplayer.jukebot.old.cache;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import fm.superplayer.jukebot.old.communication.skip.LimitSkip;

import java.lang.reflect.Type;
import java.util.HashSet;

public class PlayerCache extends CacheObjects {

    public PlayerCache(Context context) {
        super(context);
    }

    public void saveHasPlayed(boolean hasPlayed) {
        saveBoolean("HAS_PLAYED", hasPlayed);
    }

    private HashSet<String> loadSkippedTracks() {
        // The anonymous TypeToken subclass captures HashSet<String>, so Gson rebuilds the JSON as
        // a set of strings.
        Type typeMap = new TypeToken<HashSet<String>>() {
        }.getType();
        return loadGenericObject("SKIPPED_TRACKS", typeMap, null);
    }

    private void saveSkippedTracks(final HashSet<String> skipped) {
        Type typeMap = new TypeToken<HashSet<String>>() {
        }.getType();
        saveGenericObject("SKIPPED_TRACKS", skipped, typeMap);
    }

    public boolean containsSkippedTrack(final String key) {
        final HashSet<String> tracks = loadSkippedTracks();
        return tracks != null && tracks.contains(key);
    }

    /**
     * Adding a key that is already present leaves the set unchanged but still writes it again.
     */
    public void saveSkippedTrack(final String key) {
        HashSet<String> tracks = loadSkippedTracks();

        if(tracks == null){
            tracks = new HashSet<>();
        }

        tracks.add(key);
        saveSkippedTracks(tracks);
    }

    public void removeSkippedTrack(final String key) {
        HashSet<String> tracks = loadSkippedTracks();
        // When nothing is stored there is nothing to remove, so no write happens.
        if(tracks == null) {
            return;
        }
        tracks.remove(key);
        saveSkippedTracks(tracks);
    }

    /**
     * Returns 0 when no count has been stored.
     */
    public int loadBlacklistAdviceTimes() {
        int times = loadInt("BLACKLIST_ADVICE_TIMES", 0);
        return times;
    }

    public LimitSkip loadLimitSkip() {
        return loadObject("LIMIT_SKIP",LimitSkip.class,null);
    }

    public void saveLimitSkip(final LimitSkip limit) {
        saveObject("LIMIT_SKIP",limit);
    }

}
