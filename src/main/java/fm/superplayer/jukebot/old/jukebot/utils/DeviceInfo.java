package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Date;

import javax.inject.Inject;

/**
 * The app's install details and the device's make, model and system, as sent to the API.
 */
public class DeviceInfo {

    @Inject
    Context context;

    @Inject
    public DeviceInfo() {
    }

    public String getAppVersion() {
        return getPackageInfo().versionName;
    }

    public String getAndroidId() {
        return DeviceInfoUtil.getAndroidId(context);
    }

    public Date getLastUpdateTime() {
        return new Date(getPackageInfo().lastUpdateTime);
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The model name with its maker in front, unless the model already starts with it.
     */
    public static String getCompleteModelName() {
        String manufacturer = getManufacturer();
        String model = getModel();
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        }
        return capitalize(manufacturer) + " " + model;
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getAndroidSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    private static String capitalize(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
