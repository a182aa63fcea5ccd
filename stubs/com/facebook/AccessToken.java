// Stand-in for the Facebook SDK's AccessToken: the token the stand-in login hands out.
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    private static volatile AccessToken current;

    private final String token;
    private final String userId;
    private final Set<String> declinedPermissions;
    private final Date expires;

    public AccessToken(String token, String userId, Set<String> declinedPermissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.declinedPermissions = declinedPermissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() { return current; }

    /**
     * Kept only in memory, whereas the Facebook SDK also saves the current token across restarts.
     */
    public static void setCurrentAccessToken(AccessToken token) { current = token; }

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public Set<String> getDeclinedPermissions() { return declinedPermissions; }

    public boolean isExpired() { return new Date().after(expires); }
}
