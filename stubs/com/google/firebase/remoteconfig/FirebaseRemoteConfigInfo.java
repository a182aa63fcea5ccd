// Stands in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo):
// the settings in force.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
