/*
 * Merges conversion data into the attribution map it was given, saves that map as JSON under
 * "deeplinkAttribution" while the context is still alive, then passes it to
 * AppsFlyerLibCore.access$7400; on failure it saves the map and reports the error.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.internal.aa;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLibCore$9 implements aa.a {
    private Map attributionData;
    private WeakReference contextRef;

    AppsFlyerLibCore$9(Map attributionData, WeakReference contextRef) {
        this.attributionData = attributionData;
        this.contextRef = contextRef;
    }

    @Override
    public final void ɩ(Map<String, String> conversionData) {
        // The map is changed in place, and an incoming value replaces any existing entry with the
        // same key.
        for (String key : conversionData.keySet()) {
            this.attributionData.put(key, conversionData.get(key));
        }
        storeDeepLinkAttribution(this.attributionData);
        AppsFlyerLibCore.access$7400(this.attributionData);
    }

    @Override
    public final void ı(String errorMsg) {
        // When г is null, the failure path does nothing at all, not even saving.
        if (AppsFlyerLibCore.г != null) {
            storeDeepLinkAttribution(this.attributionData);
            AFLogger.afDebugLog("Calling onAttributionFailure with:\n" + String.valueOf(errorMsg));
            AppsFlyerLibCore.г.onAttributionFailure(errorMsg);
        }
    }

    // Persists the attribution data as JSON while the context is still alive.
    private void storeDeepLinkAttribution(Map<String, String> attributionData) {
        // The context may already have been collected; if so, the save is skipped without notice.
        if (this.contextRef.get() != null) {
            AppsFlyerLibCore.access$7900((Context) this.contextRef.get(), "deeplinkAttribution", new JSONObject(attributionData).toString());
        }
    }
}
