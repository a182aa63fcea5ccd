// Stand-in for the Apsalar SDK: keeps the events it is told of. No session is ever started here, so there is no
// session id.
package com.apsalar.sdk;

import android.util.Pair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Apsalar {
    static final List<Pair<String, JSONObject>> events = Collections.synchronizedList(new ArrayList<>());

    public static String getSessionId() { return null; }

    public static void event(String name, JSONObject args) { events.add(Pair.create(name, args)); }
}
