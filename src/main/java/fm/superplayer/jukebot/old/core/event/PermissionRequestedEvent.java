/*
 * Carries a permission name together with a PermissionUtils.PermissionCode, both set once in the
 * constructor and read through getters, so a receiver can tell which permission request is meant.
 */
package fm.superplayer.jukebot.old.core.event;

import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;

public class PermissionRequestedEvent {

    private String permission;
    private PermissionUtils.PermissionCode code;

    public PermissionRequestedEvent(String permission, PermissionUtils.PermissionCode code) {
        this.permission = permission;
        this.code = code;
    }

    public String getPermission() {
        return permission;
    }

    public PermissionUtils.PermissionCode getCode() {
        return code;
    }
}
