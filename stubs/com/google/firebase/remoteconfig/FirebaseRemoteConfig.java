// Stands in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig, old
// API): one instance per process keeping its settings and in-app defaults. There is no Remote Config
// backend here, so a fetch completes (on the main looper) unsuccessfully, nothing is ever fetched,
// activateFetched() has nothing to activate, and the defaults stay the values in force.
package com.google.firebase.remoteconfig;


import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return () -> settings;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new IllegalStateException("no Remote Config backend here"));
    }

    public boolean activateFetched() {
        return false;
    }
}
