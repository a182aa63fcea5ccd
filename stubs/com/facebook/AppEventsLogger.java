// Stand-in for the Facebook SDK 3.x AppEventsLogger: keeps the app activations and purchases it is told of.
package com.facebook;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    /**
     * Calls are only recorded here; nothing is sent, whereas the SDK uploads activation and
     * purchase events.
     */
    static final List<String> activatedApps = Collections.synchronizedList(new ArrayList<>());
    static final List<List<Object>> purchases = Collections.synchronizedList(new ArrayList<>());

    private final String appId;

    private AppEventsLogger(String appId) { this.appId = appId; }

    public static void activateApp(Context context, String appId) { activatedApps.add(appId); }

    public static AppEventsLogger newLogger(Context context, String appId) { return new AppEventsLogger(appId); }

    public void logPurchase(BigDecimal amount, Currency currency) { purchases.add(Arrays.asList(appId, amount, currency)); }
}
