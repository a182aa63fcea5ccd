/*
 * Persists whether the app may ask for location permission, defaulting to true when nothing is
 * stored.
 */
package fm.superplayer.jukebot.old.cache;

import android.content.Context;

public class FeaturesCache extends CacheObjects {
    public FeaturesCache(Context context) {
        super(context);
    }

    public void saveCanAskLocationPermission(boolean b) {
        saveBoolean("CAN_ASK_LOCATION_PERMISSION", b);
    }

    public boolean loadCanAskLocationPermission() {
        return loadBoolean("CAN_ASK_LOCATION_PERMISSION", true);
    }


}
