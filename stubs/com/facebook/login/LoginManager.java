// Stand-in for the Facebook SDK's LoginManager: signs in whoever asks (one generated Facebook user per run) and
// hands the result back through CallbackManager, under the request code the real login uses.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    private static final String userId = String.valueOf(100000000000000L + new Random().nextInt(Integer.MAX_VALUE));

    public static LoginManager getInstance() { return instance; }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return true;
            }
            AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"),
                    Collections.emptySet(), new Date(data.getLongExtra("expires", 0)));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
            return true;
        });
    }

    /** What the Facebook login screen returns: a token for 60 days, every permission asked for granted (none declined). */
    public Intent logIn() {
        return new Intent()
                .putExtra("access_token", UUID.randomUUID().toString().replace("-", ""))
                .putExtra("user_id", userId)
                .putExtra("expires", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
    }
}
