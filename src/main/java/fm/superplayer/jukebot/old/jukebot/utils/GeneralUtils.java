/*
 * Tells whether any of a few sharing apps is installed by scanning the device's installed
 * application list.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

public class GeneralUtils {

    /**
     * Matches by prefix on the lower-cased package name, so any package whose name starts with a
     * listed string counts; with no strings given it returns false.
     */
    private static boolean isAnyPackageAvailable(Context context, String... packages) {
        List<ApplicationInfo> packageList = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packageList) {
            for (String name:packages) {
                if (packageInfo.packageName.toLowerCase().startsWith(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isShareApplicationAvailable(Context context) {
        return isAnyPackageAvailable(context, "com.facebook.katana", "com.whatsapp", "com.twitter.android");
    }

}
