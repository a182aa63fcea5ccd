// Stand-in for the Facebook SDK's LoginButton: a click logs in through LoginManager and delivers the result to the
// fragment set with setFragment (whose onActivityResult feeds its CallbackManager), else to the CallbackManager directly.
package com.facebook.login.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private Fragment fragment;
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Continue with Facebook");
        setOnClickListener(v -> logIn());
    }

    /** The stand-in login grants whatever is asked, so nothing needs to be kept. */
    public void setReadPermissions(String... permissions) {}

    public void setFragment(Fragment fragment) { this.fragment = fragment; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    private void logIn() {
        Intent data = LoginManager.getInstance().logIn();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment != null) fragment.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, data);
            else if (callbackManager != null) callbackManager.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, data);
        });
    }
}
