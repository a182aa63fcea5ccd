// Stand-in for the AppsFlyer SDK's AppsFlyerLib: keeps the app and dev key tracking was started with.
package com.appsflyer;

import android.app.Application;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    Application application;
    String devKey;

    public static AppsFlyerLib getInstance() { return instance; }

    public void startTracking(Application application, String devKey) {
        this.application = application;
        this.devKey = devKey;
    }
}
