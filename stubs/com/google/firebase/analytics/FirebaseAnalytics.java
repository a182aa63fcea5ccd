// Stand-in for Firebase Analytics: keeps the events it is told of.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseAnalytics getInstance(Context context) { return instance; }

    /**
     * Events only stay in this list, where Firebase sends them on.
     */
    public void logEvent(String name, Bundle params) { events.add(Pair.create(name, params)); }
}
