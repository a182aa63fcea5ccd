/*
 * Checks runtime permissions against a stored Context and posts permission requests as events on
 * the default EventBus.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import fm.superplayer.jukebot.old.core.event.PermissionRequestedEvent;

import org.greenrobot.eventbus.EventBus;

public class PermissionUtils {

    private Context context;

    public PermissionUtils(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isPermissionGranted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 this returns true without checking; from API 23 on, it returns true once any
     * one permission is granted, and false for an empty list.
     */
    public boolean checkAnyPermissions(String... permissions) {
        if (AndroidAPIUtils.isPreM()) {
            return true;
        }
        for (String permission : permissions) {
            if (isPermissionGranted(permission)) {
                return true;
            }
        }
        return false;
    }

    public void postPermissionRequest(String permission) {
        // The event carries the given permission together with the LOCATION code.
        EventBus.getDefault().post(new PermissionRequestedEvent(permission, PermissionCode.LOCATION));
    }


    public enum PermissionCode {
        LOCATION, READ_PHONE_STATE
    }
}
