// Stand-in for the MobileAppTracker (HasOffers/Tune) SDK: keeps the actions it is told of.
package com.mobileapptracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MobileAppTracker {
    final List<List<Object>> actions = Collections.synchronizedList(new ArrayList<>());

    public void trackAction(String event, double revenue, String currency, String purchaseData, String signature) {
        actions.add(Arrays.asList(event, revenue, currency, purchaseData, signature));
    }
}
