// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.util;

import com.google.gson.Gson;

/**
 * JSON to and from objects.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String writeValueAsString(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T readValue(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
