// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A namespace of private settings: values put here are kept once saved.
 */
public class PrivateSettings {

    private final Map<String, String> stored;
    private final Map<String, String> values;

    public PrivateSettings(Map<String, String> stored) {
        this.stored = stored;
        synchronized (stored) {
            this.values = new HashMap<String, String>(stored);
        }
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /**
     * Keeps the values in the namespace (done before it returns).
     */
    public void saveInBackground() {
        synchronized (stored) {
            stored.putAll(values);
        }
    }
}
