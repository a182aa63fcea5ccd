/*
 * Reads the ANDROID_ID string from the system's secure settings.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoUtil {

    /**
     * Returns the device's ANDROID_ID.
     */
    public static String getAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
