// Stand-in for Firebase Crashlytics: keeps the log lines and exceptions it is told of.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() { return instance; }

    /**
     * Kept in memory only; real Crashlytics sends logged lines with crash reports.
     */
    public void log(String message) { logs.add(message); }

    public void recordException(Throwable throwable) { exceptions.add(throwable); }

    public void setCrashlyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }
}
